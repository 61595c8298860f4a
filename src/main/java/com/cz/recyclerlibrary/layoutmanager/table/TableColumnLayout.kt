package com.cz.recyclerlibrary.layoutmanager.table

import android.content.Context
import android.widget.LinearLayout

/**
 * One row of a table: its cells side by side.
 */
class TableColumnLayout(context: Context) : LinearLayout(context) {
    init {
        orientation = HORIZONTAL
    }
}
