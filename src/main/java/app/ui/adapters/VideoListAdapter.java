/*
 * Lists ArtistTopTrack items in a RecyclerView using the shared raw_item row, showing a title,
 * artist and image per track. Rows are created in onCreateViewHolder with their views cached in
 * VideoViewHolder. They are then filled in onBindViewHolder, which also hangs a VideoClickListener
 * carrying this adapter and the track on the card. getItemCount and every bind read the same
 * caller-supplied list.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.Music.Identifier.R;
import com.rishabhharit.roundedimageview.RoundedImageView;

import app.model.ArtistTopTrack;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder>
{

    /**
     * Tracks to show, in display order; a RecyclerView position maps straight to an index here, so
     * position 0 is the first track.
     */
    public final ArrayList<ArtistTopTrack> videos;
    public final Context context;


    public VideoListAdapter(Context context, ArrayList<ArtistTopTrack> videos)
    {
        this.videos = videos;
        this.context = context;

    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View viewInf = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_item, parent, false);
        return new VideoViewHolder(viewInf);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position)
    {
        // RecyclerView asks only for positions below getItemCount, which is this list's size.
        final ArtistTopTrack currVideo = this.videos.get(position);

        holder.titleText.setText(currVideo.title);
        holder.artistText.setText(currVideo.artist);
        // The image loads off the main thread via Glide; until then the placeholder fills the
        // rounded view, and DiskCacheStrategy.ALL lets a later bind of the same image read it from
        // disk.
        Glide.with(context)
                .load(currVideo.image)
                .placeholder(R.drawable.placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.artwork);


        // Each bind replaces the card's listener, tying the click to this track rather than to
        // whatever the holder showed before it was recycled.
        holder.rootCard.setOnClickListener(new VideoClickListener(this, currVideo));
    }



    @Override
    public int getItemCount()
    {
        return this.videos.size();
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder
    {
        public final CardView rootCard;
        public final TextView titleText;
        public final TextView artistText;
        public final RoundedImageView artwork;

        public VideoViewHolder(@NonNull View itemView)
        {
            super(itemView);
            // Same view ids as the other raw_item holders, so a change to that layout affects all
            // of them.
            this.rootCard = itemView.findViewById(R.id.rootLayout);
            this.titleText = itemView.findViewById(R.id.txt_title);
            this.artistText = itemView.findViewById(R.id.txt_artist);
            this.artwork = itemView.findViewById(R.id.ic_RoundedImage);

        }
    }
}
