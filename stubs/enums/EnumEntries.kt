// Stand-in for kotlin.enums.EnumEntries (sealed, so not implementable here): the enum's entries list from kotlin.enums.
package enums

class EnumEntries<E : Enum<E>>(entries: kotlin.enums.EnumEntries<E>) : List<E> by entries
