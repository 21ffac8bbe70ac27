// Stand-in for Room's EntityUpsertionAdapter: its insert adapter f and update adapter g.
package A0

import q0.j_2

class H_2(val f: j_2, val g: j_2)
