/*
 * Binds ArtistTopTrack items to raw_item rows, each showing title, artist and image. On click, a
 * row hands its item and this adapter to a RecentClickListener. Rows are inflated in
 * onCreateViewHolder, their views cached in RecentViewHolder, then refilled in onBindViewHolder
 * for each position. Row handling matches VideoListAdapter; only the holder type and click
 * listener differ.
 */
package app.ui.adapters.recent;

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

public class RecentListAdapter extends RecyclerView.Adapter<RecentListAdapter.RecentViewHolder>
{

    /**
     * Entries shown, read through on each bind and count; the constructor's parameter is named
     * videos but it fills this list.
     */
    public final ArrayList<ArtistTopTrack> recentItems;
    public final Context context;


    public RecentListAdapter(Context context, ArrayList<ArtistTopTrack> videos)
    {
        this.recentItems = videos;
        this.context = context;

    }

    @NonNull
    @Override
    public RecentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View viewInf = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_item, parent, false);
        return new RecentViewHolder(viewInf);
    }

    @Override
    public void onBindViewHolder(@NonNull RecentViewHolder holder, int position)
    {
        // The position indexes straight into recentItems, so order in the list is order on screen.
        final ArtistTopTrack currVideo = this.recentItems.get(position);

        holder.titleText.setText(currVideo.title);
        holder.artistText.setText(currVideo.artist);
        // Glide fetches the image asynchronously into the rounded view, with the shared
        // placeholder and full disk caching.
        Glide.with(context)
                .load(currVideo.image)
                .placeholder(R.drawable.placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.artwork);


        // Set anew per bind, because a recycled holder must not keep the listener of the entry it
        // showed earlier.
        holder.rootCard.setOnClickListener(new RecentClickListener(this, currVideo));
    }



    @Override
    public int getItemCount()
    {
        return this.recentItems.size();
    }

    public static class RecentViewHolder extends RecyclerView.ViewHolder
    {
        public final CardView rootCard;
        public final TextView titleText;
        public final TextView artistText;
        public final RoundedImageView artwork;

        public RecentViewHolder(@NonNull View itemView)
        {
            super(itemView);
            // Ids are resolved against raw_item once per holder; they must exist there or the
            // fields hold null.
            this.rootCard = itemView.findViewById(R.id.rootLayout);
            this.titleText = itemView.findViewById(R.id.txt_title);
            this.artistText = itemView.findViewById(R.id.txt_artist);
            this.artwork = itemView.findViewById(R.id.ic_RoundedImage);

        }
    }
}
