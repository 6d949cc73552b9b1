/*
 * Holds photos as Bitmaps and shows them in a grid, followed by one add cell when an add listener
 * was given. addPhoto appends a photo and redraws. getPhotos turns the photos into JPEG data URLs
 * for sending. The add cell only shows the add icon and calls the listener.
 */
package com.dorronor.waimai.adapter;

import android.graphics.Bitmap;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.common.adapter.BaseViewHolder;
import com.dorronor.waimai.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The photos taken for a complaint or an evaluation; with an add listener the last cell takes
 * another one.
 */
public class PhotoAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private final List<Bitmap> photos = new ArrayList<>();
    /**
     * May be null; then there is no add cell.
     */
    private final View.OnClickListener onAdd;

    public PhotoAdapter(View.OnClickListener onAdd) {
        this.onAdd = onAdd;
    }

    public void addPhoto(Bitmap photo) {
        photos.add(photo);
        // Redraws every cell, which also moves the add cell one place along.
        notifyDataSetChanged();
    }

    /** The photos as JPEG data URLs, the form the server takes them in. */
    public List<String> getPhotos() {
        // Each call compresses every photo again; nothing is cached.
        List<String> urls = new ArrayList<>();
        for (Bitmap photo : photos) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Quality 90 of 100; NO_WRAP keeps the Base64 text on one line, so the data URL has no
            // line breaks.
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            urls.add("data:image/jpeg;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        }
        return urls;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        ImageView photo = holder.getView(R.id.iv_photo);
        // Positions below the photo count are photos, and the one after them is the add cell: with
        // 2 photos and a listener, positions 0 and 1 show photos and 2 shows the add icon.
        if (position < photos.size()) {
            photo.setImageBitmap(photos.get(position));
            // Cleared because a recycled add cell may still carry the add listener.
            photo.setOnClickListener(null);
        } else {
            photo.setImageResource(R.drawable.ic_add_photo);
            photo.setOnClickListener(onAdd);
        }
    }

    @Override
    public int getItemCount() {
        // There is one more cell than photos only when onAdd is set.
        return photos.size() + (onAdd == null ? 0 : 1);
    }
}
