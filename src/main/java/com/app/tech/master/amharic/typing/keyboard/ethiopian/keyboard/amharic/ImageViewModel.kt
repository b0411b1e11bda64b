/*
 * Two lazy properties each fill their LiveData once. The MediaStore query runs on a plain thread
 * and posts its result, while the saved-photo listing runs on the thread that reads the property.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic

import android.app.Application
import android.provider.MediaStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.io.File

/**
 * The device's images as file paths, newest first. Reading singleImages starts the MediaStore
 * query once; the list arrives in singleImagesPaths.
 */
class ImageViewModel(application: Application) : AndroidViewModel(application) {
    val singleImagesPaths = MutableLiveData<ArrayList<String>>()

    val singleImages: LiveData<ArrayList<String>> by lazy {
        // postValue is needed because this runs off the main thread. Later reads get the same
        // LiveData without a new query.
        Thread { singleImagesPaths.postValue(queryImagePaths()) }.start()
        singleImagesPaths
    }

    /**
     * The keyboard photos the crop screen saved under filesDir/keyboardImage, newest first (their
     * names are the save time). Reading saveImage lists them once; the list arrives in cacheImage.
     */
    val cacheImage = MutableLiveData<ArrayList<String>>()

    val saveImage: LiveData<ArrayList<String>> by lazy {
        // setValue runs on the reading thread, which LiveData requires to be the main thread. A
        // missing folder makes listFiles return null, which gives an empty list. Names sort as
        // strings, so "9" comes before "10".
        cacheImage.value = File(getApplication<Application>().filesDir, "keyboardImage").listFiles().orEmpty()
            .sortedByDescending { it.name }.mapTo(ArrayList()) { it.absolutePath }
        cacheImage
    }

    private fun queryImagePaths(): ArrayList<String> {
        val paths = ArrayList<String>()
        getApplication<Application>().contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media.DATA),
            null, null, MediaStore.Images.Media.DATE_ADDED + " DESC"
        )?.use { cursor ->
            val column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            // Rows whose DATA is null are skipped.
            while (cursor.moveToNext()) cursor.getString(column)?.let { paths.add(it) }
        }
        return paths
    }
}
