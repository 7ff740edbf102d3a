package com.calnolor.android.ui.common.selection;

/**
 * 选择模式
 */

public enum SelectMode {
    /**
     * 单选
     */
    SINGLE_SELECT,

    /**
     * 不选
     */
    NO_SELECT,

    /**
     * 多选
     */
    MULTIPLE_SELECT
}
