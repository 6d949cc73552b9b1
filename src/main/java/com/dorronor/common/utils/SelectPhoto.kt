package com.dorronor.common.utils

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.dorronor.waimai.MyApplication
import java.io.File

/**
 * Opens the system's picker for up to [maxCount] images; the result comes back to the fragment's
 * onActivityResult with [requestCode], to be read with [parseResult]. The picker hands the files on as
 * they are, so [quality] asks nothing of it here.
 */
fun selectPhoto(fragment: Fragment, requestCode: Int, maxCount: Int, quality: Int) {
    val intent = Intent(Intent.ACTION_GET_CONTENT)
        .setType("image/*")
        .addCategory(Intent.CATEGORY_OPENABLE)
        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1)
    fragment.startActivityForResult(intent, requestCode)
}

/** The picked images copied into the app's cache: their file paths, null when nothing was picked. */
fun parseResult(data: Intent?, resultCode: Int): List<String>? {
    // A cancelled pick gives null.
    if (resultCode != Activity.RESULT_OK || data == null) return null
    val clip = data.clipData
    // Several picks arrive in clipData and a single one in data; when neither is set the list is
    // empty.
    val uris = if (clip != null) (0 until clip.itemCount).map { clip.getItemAt(it).uri } else listOfNotNull(data.data)
    val context = MyApplication.getContext()
    val dir = File(context.cacheDir, "picked").apply { mkdirs() }
    // A uri whose stream can't be opened is left out, so the list can be shorter than the picks.
    return uris.mapNotNull { uri ->
        context.contentResolver.openInputStream(uri)?.use { input ->
            val file = File.createTempFile("picked", ".jpg", dir)
            file.outputStream().use { input.copyTo(it) }
            file.path
        }
    }
}
