/*
 * Shows Album entries as song rows in a RecyclerView, each with the album's title, artist and
 * artwork. onCreateViewHolder inflates raw_item and keeps its views in SongViewHolder.
 * onBindViewHolder reads the Album at the position and wires a SongClickListener holding this
 * adapter and that album to the card. Count and contents come straight from the list passed to the
 * constructor.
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

import app.model.Album;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class SongListAdapter extends RecyclerView.Adapter<SongListAdapter.SongViewHolder>
{

    /**
     * Elements are Album objects despite the field name; title, artist and image are the three
     * fields read per row.
     */
    public final ArrayList<Album> songs;
    public final Context context;


    public SongListAdapter(Context context, ArrayList<Album> songs)
    {
        this.songs = songs;
        this.context = context;
    }

    @NonNull
    @Override
    public SongViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View viewInf = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_item, parent, false);
        return new SongViewHolder(viewInf);
    }


    @Override
    public void onBindViewHolder(@NonNull SongViewHolder holder, final int position)
    {
        final Album currSong = this.songs.get(position);

        // Title and artist go into two separate text views of raw_item, the same row layout the
        // video and recent adapters inflate.
        holder.titleText.setText(currSong.title);
        holder.artistText.setText(currSong.artist);
        // Artwork loads asynchronously through Glide, showing R.drawable.placeholder meanwhile and
        // caching both source and decoded image on disk under DiskCacheStrategy.ALL.
        Glide.with(context)
                .load(currSong.image)
                .placeholder(R.drawable.placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.artwork);


        // Rebound on every bind so a recycled card always carries the album now at this position.
        holder.rootCard.setOnClickListener(new SongClickListener(this, currSong));

    }



    @Override
    public int getItemCount()
    {
        return this.songs.size();
    }

    public static class SongViewHolder extends RecyclerView.ViewHolder
    {
        public final CardView rootCard;
        public final TextView titleText;
        public final TextView artistText;
        public final RoundedImageView artwork;

        public SongViewHolder(@NonNull View itemView)
        {
            super(itemView);
            // rootLayout is the clickable card; txt_title, txt_artist and ic_RoundedImage are
            // found once per holder and reused across binds.
            this.rootCard = itemView.findViewById(R.id.rootLayout);
            this.titleText = itemView.findViewById(R.id.txt_title);
            this.artistText = itemView.findViewById(R.id.txt_artist);
            this.artwork = itemView.findViewById(R.id.ic_RoundedImage);

        }
    }
}
