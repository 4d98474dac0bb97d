// Stand-in for WCDB's SQLException (com.tencent.wcdb): the Android SQL exception under WCDB's name.
package com.tencent.wcdb;

public class SQLException extends android.database.SQLException {
    public SQLException(String error) {
        super(error);
    }
}
