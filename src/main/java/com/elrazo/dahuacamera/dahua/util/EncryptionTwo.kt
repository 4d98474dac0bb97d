/*
 * Turns a pair of integer codes into a single result from 0 to 12 by testing fixed pairs in order.
 * Any pair that matches no test returns 12.
 */
package com.elrazo.dahuacamera.dahua.util

object EncryptionTwo {
    /**
     * For any auth mode, algorithm codes 6 and 7 always give the same result. For example, (3, 6)
     * and (3, 7) both return 9, and (5, 6) and (5, 7) both return 11.
     */
    fun getValue(byAuthMode: Int, byEncrAlgr: Int): Int {
        // Only the pair (6, 0) gives 0; auth mode 6 with any other algorithm falls through to the
        // final 12.
        if (byAuthMode == 6 && byEncrAlgr == 0) {
            return 0
        } else if (byAuthMode == 0 && byEncrAlgr == 0) {
            return 1
        } else if (byAuthMode == 0 && byEncrAlgr == 4) {
            return 2
        } else if (byAuthMode == 1 && byEncrAlgr == 4) {
            return 3
        } else if (byAuthMode == 2 && byEncrAlgr == 5) {
            return 4
        } else if (byAuthMode == 3 && byEncrAlgr == 5) {
            return 5
        } else if (byAuthMode == 4 && byEncrAlgr == 5) {
            return 6
        } else if (byAuthMode == 5 && byEncrAlgr == 5) {
            return 7
        } else if (byAuthMode == 2 && byEncrAlgr == 6) {
            return 8
        } else if (byAuthMode == 3 && byEncrAlgr == 6) {
            return 9
        } else if (byAuthMode == 4 && byEncrAlgr == 6) {
            return 10
        } else if (byAuthMode == 5 && byEncrAlgr == 6) {
            return 11
        } else if (byAuthMode == 2 && byEncrAlgr == 7) {
            return 8
        } else if (byAuthMode == 3 && byEncrAlgr == 7) {
            return 9
        } else if (byAuthMode == 4 && byEncrAlgr == 7) {
            return 10
        } else if (byAuthMode == 5 && byEncrAlgr == 7) {
            return 11
        } else if (byAuthMode == 7) {
            if (byEncrAlgr == 5) {
                return 7
            } else if (byEncrAlgr == 6 || byEncrAlgr == 7) {
                return 11
            } else {
                return 12
            }
        } else if (byAuthMode == 8) {
            if (byEncrAlgr == 5) {
                return 6
            } else if (byEncrAlgr == 6 || byEncrAlgr == 7) {
                return 10
            } else {
                return 12
            }
        } else if (byAuthMode == 9) {
            if (byEncrAlgr == 5) {
                return 5
            } else if (byEncrAlgr == 6 || byEncrAlgr == 7) {
                return 9
            } else {
                return 12
            }
        } else if (byAuthMode == 10) {
            if (byEncrAlgr == 5) {
                return 7
            } else if (byEncrAlgr == 6 || byEncrAlgr == 7) {
                return 11
            } else {
                return 12
            }
        } else if (byAuthMode == 11) {
            if (byEncrAlgr == 5) {
                return 7
            } else if (byEncrAlgr == 6 || byEncrAlgr == 7) {
                return 11
            } else {
                return 12
            }
        } else {
            // Reached by any mode outside 0 to 11, including negative codes. Modes 2 to 5 paired
            // with algorithm 0 or 4 also end here.
            return 12
        }
    }
}
