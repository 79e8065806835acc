/*
 * Overrides each light-dependent lookup of MaterialStyle, including the bottom-dialog resources,
 * to call the parent with light = false whatever the caller passes.
 */
package io.dorradex.meeting.androidbase.view

import com.kongzue.dialogx.interfaces.DialogXStyle
import com.kongzue.dialogx.style.MaterialStyle

/**
 * DialogX's Material style, always in its dark variant (the settings' bottom menus).
 */
class MyDialogStyle : MaterialStyle() {

    /**
     * layout and splitColorRes ignore their argument and ask the parent for the dark value.
     */
    override fun layout(light: Boolean): Int = super.layout(false)

    override fun splitColorRes(light: Boolean): Int = super.splitColorRes(false)

    override fun overrideBottomDialogRes(): DialogXStyle.BottomDialogRes {
        // The parent's bottom-dialog resources are fetched once per call and wrapped. Each
        // override forwards with light = false, while touchSlide and
        // overrideBottomDialogMaxHeight, which take no flag, pass through unchanged.
        val material = super.overrideBottomDialogRes()
        return object : DialogXStyle.BottomDialogRes() {
            override fun touchSlide(): Boolean = material.touchSlide()
            override fun overrideDialogLayout(light: Boolean): Int = material.overrideDialogLayout(false)
            override fun overrideMenuDividerDrawableRes(light: Boolean): Int = material.overrideMenuDividerDrawableRes(false)
            override fun overrideMenuDividerHeight(light: Boolean): Int = material.overrideMenuDividerHeight(false)
            override fun overrideMenuTextColor(light: Boolean): Int = material.overrideMenuTextColor(false)
            override fun overrideBottomDialogMaxHeight(): Float = material.overrideBottomDialogMaxHeight()
            // index, size and isContentVisibility pass through untouched, so per-position item
            // layouts stay as the parent chooses them, only in their dark form.
            override fun overrideMenuItemLayout(light: Boolean, index: Int, size: Int, isContentVisibility: Boolean): Int =
                material.overrideMenuItemLayout(false, index, size, isContentVisibility)
            override fun overrideSelectionMenuBackgroundColor(light: Boolean): Int = material.overrideSelectionMenuBackgroundColor(false)
            override fun selectionImageTint(light: Boolean): Boolean = material.selectionImageTint(false)
            override fun overrideSelectionImage(light: Boolean, isSelected: Boolean): Int = material.overrideSelectionImage(false, isSelected)
            override fun overrideMultiSelectionImage(light: Boolean, isSelected: Boolean): Int =
                material.overrideMultiSelectionImage(false, isSelected)
        }
    }

    companion object {
        /**
         * Returns a new instance on every call.
         */
        fun style(): MyDialogStyle = MyDialogStyle()
    }
}
