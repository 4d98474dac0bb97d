// Stand-in for WCDB's Cursor (com.tencent.wcdb): the Android cursor under WCDB's name.
package com.tencent.wcdb;

public interface Cursor extends android.database.Cursor {
}
