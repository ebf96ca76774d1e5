/*
 * Shows a list of Artist objects in a RecyclerView, one card per artist with its name and image.
 * onCreateViewHolder inflates a row_item_artists row and caches its views in ArtistViewHolder.
 * onBindViewHolder then fills those views from the artist at the given position and attaches an
 * ArtistClickListener built from this adapter and that artist. The list is kept by reference, so
 * item count and contents follow the caller's list.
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

import app.model.Artist;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class ArtistListAdapter extends RecyclerView.Adapter<ArtistListAdapter.ArtistViewHolder>
{
    /**
     * Backing list, read on every bind and count; the constructor stores the caller's list object
     * itself rather than a copy.
     */
    public final ArrayList<Artist> artists;
    public final Context context;

    public ArtistListAdapter(Context context, ArrayList<Artist> artistList)
    {
        this.context = context;
        this.artists = artistList;
    }

    @NonNull
    @Override
    public ArtistViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View viewInf = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_artists, parent, false);
        return new ArtistViewHolder(viewInf);
    }

    @Override
    public void onBindViewHolder(@NonNull ArtistViewHolder holder, int position)
    {
        final Artist currArtist = this.artists.get(position);

        holder.titleText.setText(currArtist.name);
        // Glide shows the placeholder drawable until the image arrives; DiskCacheStrategy.ALL
        // keeps both the fetched data and the decoded result on disk, so scrolling back to a row
        // can reuse them.
        Glide.with(context)
                .load(currArtist.image)
                .placeholder(R.drawable.placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.artwork);

        // A new listener on every bind, because a recycled holder shows a different artist each
        // time and must not keep the click target of the one it showed before.
        holder.rootCard.setOnClickListener(new ArtistClickListener(this, currArtist));
    }


    @Override
    public int getItemCount()
    {
        return this.artists.size();
    }

    public static class ArtistViewHolder extends RecyclerView.ViewHolder
    {
        public final CardView rootCard;
        public final TextView titleText;
        public final RoundedImageView artwork;

        public ArtistViewHolder(@NonNull View itemView)
        {
            super(itemView);
            // Looked up once per holder so binds avoid repeated findViewById; the ids must exist
            // in row_item_artists or these fields stay null.
            this.rootCard = itemView.findViewById(R.id.rootLayout);
            this.titleText = itemView.findViewById(R.id.txt_title);
            this.artwork = itemView.findViewById(R.id.ic_RoundedImage);

        }
    }

}
