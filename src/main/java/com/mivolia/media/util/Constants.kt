/*
 * Holds the fixed Intent extra keys and the request code shared by the picker and recorder
 * screens, exposed as functions so Java can call them statically.
 */
package com.mivolia.media.util

object Constants {

    /**
     * Extra keys and the request code of the picker (PickerActivity) and the recorder
     * (RecordMediaActivity).
     */
    object IntentKeys {
        @JvmStatic
        fun getMaxSelectKey(): String = "media_max_select"

        /** the caller's Bundle, handed on with the selection by PickerActivity.start */
        @JvmStatic
        fun getBundleKey(): String = "media_bundle"

        @JvmStatic
        fun getInitialSelectKey(): String = "media_initial_select"

        /** the picked ArrayList<MediaItem>, in the result intent or in the handed-on Bundle */
        @JvmStatic
        fun getSelectedKey(): String = "media_selected"

        /** the request code of PickerActivity.startForResult and RecordMediaActivity.startForResult */
        @JvmStatic
        fun getRequestCode(): Int = 102

        @JvmStatic
        fun getCameraKey(): String = "media_is_camera"

        /** the captured MediaItem in RecordMediaActivity's result */
        @JvmStatic
        fun getMediaKey(): String = "media_item"
    }
}
