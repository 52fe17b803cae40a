/*
 * Binds CategoryItem rows inflated from item_category and handles two kinds of tap. A row tap
 * passes the row's current position to the ItemClickListener. A tap on the heart flips the item's
 * flag, saves it through ThemeRepository and redraws the row; on the favourites screen, a row
 * whose flag was just cleared is removed instead.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ultravolumestyles.volumepanel.customvolume.volumecontrol.R;

import java.util.ArrayList;

import data.ThemeRepository;
import listener.ItemClickListener;
import model.CategoryItem;

/**
 * Rows of styles (image, name, favourite toggle). A row tap goes to the listener with the row's
 * position; the toggle flips and stores the favourite flag. On the favourites screen a row whose
 * flag is cleared leaves the list.
 */
public class FavouriteAdapter extends RecyclerView.Adapter<FavouriteAdapter.ViewHolder> {

    private final Context context;
    /**
     * A raw list holding CategoryItem, cast in onBindViewHolder. The caller's own list is stored,
     * so removals here also shrink it.
     */
    private final ArrayList items;
    private final ItemClickListener listener;
    private final boolean favouritesScreen;
    private final ThemeRepository repository;

    public FavouriteAdapter(Context context, ArrayList items, ItemClickListener listener, boolean favouritesScreen) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.favouritesScreen = favouritesScreen;
        this.repository = new ThemeRepository(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CategoryItem item = (CategoryItem) items.get(position);
        holder.image.setImageResource(item.imageResId);
        holder.name.setText(item.name);
        holder.favourite.setImageResource(item.favourite ? R.drawable.ic_fav_on : R.drawable.ic_fav_off);
        // The position is read at tap time rather than when the row is bound, because removals
        // shift rows. During a removal it can be RecyclerView.NO_POSITION.
        holder.itemView.setOnClickListener(v -> listener.onThemeSelected(holder.getBindingAdapterPosition()));
        holder.favourite.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            // The item is changed in place, so the list entry, the drawn icon and the saved flag
            // stay in agreement.
            item.favourite = !item.favourite;
            repository.setThemeState(item.id, item.favourite);
            if (favouritesScreen && !item.favourite) {
                // The list shrinks before notifyItemRemoved, so getItemCount already matches what
                // the adapter reports.
                items.remove(pos);
                notifyItemRemoved(pos);
            } else {
                notifyItemChanged(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView image, favourite;
        final TextView name;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.ivThemeImage);
            name = view.findViewById(R.id.tvThemeName);
            favourite = view.findViewById(R.id.ivFavourite);
        }
    }
}
