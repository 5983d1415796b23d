/*
 * Holds five nullable slots, all typed as User and null by default.
 */
package com.ralrevo.book.bean

class APP {
    var kp: User? = null
    var read_his: User? = null
    var sj_xxl: User? = null
    var ydy_cp: User? = null
    var ydy_dbbanner: User? = null
}
