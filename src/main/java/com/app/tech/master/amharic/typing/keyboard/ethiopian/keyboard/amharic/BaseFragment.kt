/*
 * Collects theme entries into the shared themesList and offers runtime-permission checks for the
 * camera and image storage. Each of the three loaders appends a fixed block of ThemeItems: ids 0
 * to 14 for colours, 15 to 32 for gradients and 33 to 47 for images. Calling each loader once, in
 * any order, therefore yields 48 distinct ids. Only the colour loader skips ids that are already
 * present; the other two append unconditionally. refreshAdapter holds an optional
 * BroadcastReceiver, and nothing in this class registers it.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import model.ThemeItem

open class BaseFragment : Fragment() {

    /**
     * Public and mutable, and filled in place by the loaders below. None of them clears it, so
     * repeated gradient or image loads accumulate duplicate entries.
     */
    var themesList: ArrayList<ThemeItem> = arrayListOf()
    var refreshAdapter: BroadcastReceiver? = null

    /**
     * Returns true when CAMERA is PERMISSION_DENIED, so a true result means the permission is
     * missing; the two storage checks below instead return true when the permission is granted.
     */
    fun checkCameraPermission(context: Context): Boolean {
        val result = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
        return result == PackageManager.PERMISSION_DENIED
    }

    fun checkStoragePermission(context: Context): Boolean {
        val result = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
        return result == PackageManager.PERMISSION_GRANTED
    }

    /**
     * READ_MEDIA_IMAGES is the image-read permission introduced in Android 13 (API 33), whereas
     * the check above uses READ_EXTERNAL_STORAGE; both return true only when the permission is
     * granted.
     */
    fun checkStoragePermission13(context: Context): Boolean {
        val result = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES)
        return result == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Each colour's id equals its position in the list below, from 0 to 14. All fifteen drawables
     * are loaded before the duplicate check runs, including ones that are then skipped.
     */
    fun getColorThemesList(ctx: Context) {
        val themeColor1 = ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.blue_welcome), 0)
        val themeColor2 = ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.black), 1)
        val themeColor3 = ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.neon_blue), 2)
        val themeColor4 = ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.retro_orange), 3)
        val themeColor5 = ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.ice_blue), 4)
        val themeColor6 = ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.mint_green), 5)
        val themeColor7 = ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.gray), 6)
        val themeColor8 = ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.gray_white), 7)
        val themeColor9 = ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.green), 8)
        val themeColor10 = ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.blue_bg_color), 9)
        val themeColor11 = ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.black_bg_color), 10)
        val themeColor12 = ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.purple), 11)
        val themeColor13 = ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.purple_bg_color), 12)
        val themeColor14 = ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.gray_bg_color), 13)
        val themeColor15 = ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.green_bg_color), 14)

        val colorThemesList = listOf(
            themeColor1, themeColor2, themeColor3, themeColor4, themeColor5,
            themeColor6, themeColor7, themeColor8, themeColor9, themeColor10,
            themeColor11, themeColor12, themeColor13, themeColor14, themeColor15
        )

        // Only add color themes whose id is not already in the list
        for (item in colorThemesList) {
            // For example, if id 3 was added earlier, the list keeps that earlier entry and its
            // drawable, and this call adds only the other 14.
            if (!themesList.any { it.id == item.id }) {
                themesList.add(item)
            }
        }
    }
    /**
     * Appends ids 15 to 32 with no check for existing ids, so a second call doubles these 18
     * entries. Ids follow the order of the calls, not the number in the drawable name:
     * theme_gradient11 gets 16 and theme_gradient2 gets 24.
     */
    fun getGradientThemesList(ctx: Context) {
        themesList.add(ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.theme_gradient1), 15))
        themesList.add(ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.theme_gradient11), 16))
        themesList.add(ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.theme_gradient12), 17))
        themesList.add(ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.theme_gradient13), 18))
        themesList.add(ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.theme_gradient14), 19))
        themesList.add(ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.theme_gradient15), 20))
        themesList.add(ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.theme_gradient16), 21))
        themesList.add(ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.theme_gradient17), 22))
        themesList.add(ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.theme_gradient18), 23))
        themesList.add(ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.theme_gradient2), 24))
        themesList.add(ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.theme_gradient3), 25))
        themesList.add(ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.theme_gradient4), 26))
        themesList.add(ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.theme_gradient5), 27))
        themesList.add(ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.theme_gradient6), 28))
        themesList.add(ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.theme_gradient7), 29))
        themesList.add(ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.theme_gradient8), 30))
        themesList.add(ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.theme_gradient9), 31))
        themesList.add(ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.theme_gradient10), 32))
    }
    /**
     * Appends 15 image entries with ids 33 to 47, again without a duplicate check. Ids count up in
     * call order, so theme_image5 gets 36 and theme_image_1 gets 42.
     */
    fun getImageThemes(ctx: Context){
        themesList.add(ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.theme_image1), 33))
        themesList.add(ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.theme_image2), 34))
        themesList.add(ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.theme_image3), 35))
        themesList.add(ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.theme_image5), 36))
        themesList.add(ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.theme_image6), 37))
        themesList.add(ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.theme_image7), 38))
        themesList.add(ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.theme_image8), 39))
        themesList.add(ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.theme_image9), 40))
        themesList.add(ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.theme_image10), 41))
        themesList.add(ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.theme_image_1), 42))
        themesList.add(ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.theme_image_2), 43))
        themesList.add(ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.theme_image_3), 44))
        themesList.add(ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.theme_image_4), 45))
        themesList.add(ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.theme_image_5), 46))
        themesList.add(ThemeItem(ContextCompat.getDrawable(ctx, R.drawable.theme_image_6), 47))
    }
}
