/*
 * Displays picked LocalMedia photos, each with a delete icon. onBindViewHolder loads the
 * compressed file when the item is marked compressed and the original path otherwise, using Glide.
 * It also wires the delete icon to report the row position to the OnPhotoDeleteListener. The
 * caller owns the list: setDatas stores it without notifying, and on a reported delete the caller
 * must update the list and refresh the adapter itself.
 */
package com.talmetec.ui.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talmetec.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class ContactUsPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used only to get the application context for image loading.
     */
    Context context;
    List<LocalMedia> mediaList;
    OnPhotoDeleteListener onPhotoDeleteListener;


    public ContactUsPhotoAdapter(Context context) {
        this.context = context;
    }

    public void setDelectListener(OnPhotoDeleteListener onPhotoDeleteListener) {
        this.onPhotoDeleteListener = onPhotoDeleteListener;
    }

    public void setDatas(List<LocalMedia> mediaList) {
        this.mediaList = mediaList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contactus_photo, parent, false);
        return new ContactUsPhotoViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LocalMedia localMedia= mediaList.get(position);
        try {
            String path;
            // Takes the compressed path when the media item says it was compressed, and the
            // original path otherwise.
            if (localMedia.isCompressed()) {
                path = localMedia.getCompressPath();
            } else {
                path = localMedia.getPath();
            }
            // The application context ties the Glide request to the app's lifetime rather than to
            // a screen's.
            Glide.with(context.getApplicationContext())
                    .load(path)
                    .into(((ContactUsPhotoViewHolder) holder).iv_photo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((ContactUsPhotoViewHolder) holder).iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPhotoDeleteListener.onDeleted(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return mediaList == null ? 0 : mediaList.size();
    }


    /**
     * Receives the adapter position of the photo whose delete icon was tapped. The adapter does
     * not remove the item itself.
     */
    public interface OnPhotoDeleteListener{
        void onDeleted(int position);
    }


    public class ContactUsPhotoViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_photo)
        ImageView iv_photo;

        @BindView(R.id.iv_delete)
        ImageView iv_delete;


        public ContactUsPhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
