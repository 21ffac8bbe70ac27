// Stand-in for datatransport's com.google.android.datatransport.Priority.
package scheduling

enum class Priority { DEFAULT, VERY_LOW, HIGHEST }
