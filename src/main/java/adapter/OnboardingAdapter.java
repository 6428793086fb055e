/*
 * Binds a list of onboarding pages to the intro's pager, one item per list entry. Each item is
 * inflated from the item layout into an anonymous holder, and every bind looks up the image and
 * text views again before filling them from that entry.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrafen.wifirouter.R;

import java.util.List;

import model.OnboardingPage;

/**
 * Shows each onboarding page's picture and text in the intro's ViewPager2.
 */
public class OnboardingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference, not copied, so changes to the caller's list show only after the adapter
     * is notified.
     */
    private final List<OnboardingPage> pages;

    public OnboardingAdapter(List<OnboardingPage> pages, int mode) {
        this.pages = pages;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since RecyclerView attaches item views itself.
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_onboarding, parent, false);
        return new RecyclerView.ViewHolder(item) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position comes from getItemCount, so it stays within 0 to pages.size() - 1.
        OnboardingPage page = pages.get(position);
        ((ImageView) holder.itemView.findViewById(R.id.onboarding_image)).setImageResource(page.imageRes);
        ((TextView) holder.itemView.findViewById(R.id.onboarding_text)).setText(page.text);
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }
}
