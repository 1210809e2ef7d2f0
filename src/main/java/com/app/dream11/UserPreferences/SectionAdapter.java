package com.app.dream11.UserPreferences;

import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

import java.util.List;

/**
 * Flattens sections into one list where each section is a header row followed by its items.
 * Subclasses work only in section and item terms, and the RecyclerView methods are final.
 */
public abstract class SectionAdapter<VH extends RecyclerView.ViewHolder> 
		extends RecyclerView.Adapter<VH> {

	//Stores positions of headers
	private final ArrayMap<Integer, Integer> headerPositions = new ArrayMap<>();

	// GridLayoutManager to control span size for grids
	GridLayoutManager layoutManager;

	/**
	 * Valid only for the positions recorded by the latest getItemCount call.
	 */
	public final boolean isSectionHeader(int position) {
		return headerPositions.get(position) != null;
	}
	
	/**
	 * Resolve item position (e.g. treat header as one item)
	 * @return config[0] = sectionPosition, config[1] = sectionItemPosition
	 */
	private int[] resolvePosition(int position) {
		// Finds the last header before position. This relies on headerPositions iterating its keys
		// in ascending order. With headers at 0 and 4, position 5 gives section 1, item 0. Call it
		// only for item positions: with no header before position, get(-1) finds nothing.
		int[] config = new int[2];
		synchronized(headerPositions) {
			int sectionHeader = -1;
			for(Integer k : headerPositions.keySet()) {
				if(position > k.intValue()) 
					sectionHeader = k;
				else break;
			}

			config[0] = headerPositions.get(sectionHeader).intValue();
			config[1] = position - sectionHeader - 1;
		}
		return config;
	}
	
	@Override
	public final int getItemCount() {
		// Rebuilds the map from flat header position to section index on every call. Sections of 3
		// and 2 items put headers at 0 and 4 and give a count of 7.
		headerPositions.clear();
		int itemCount = 0;
		for(int e = 0; e < getSectionCount(); e++) {
			headerPositions.put(itemCount, e);
			itemCount += getSectionItemCount(e);
			itemCount++;
		}

		return itemCount;
	}

	@Override
	@Deprecated
	public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
		// View type 0 marks a header, matching getItemViewType.
		final boolean SECTION_HEADER = viewType == 0;
		return createViewHolder(parent, SECTION_HEADER);
	}

	@Override
	@Deprecated
	public final int getItemViewType(int position) {
		if(isSectionHeader(position) == true)
			return 0;
		else return 1;
	}

	@Override
	@Deprecated
	public final void onBindViewHolder(VH holder, int position) {
		StaggeredGridLayoutManager.LayoutParams sglp = null;
		// Only staggered layout params carry a full-span flag. Under GridLayoutManager, header
		// width comes from the SpanSizeLookup set by the activity.
		if(holder.itemView.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
			// Construct StaggeredGridLayoutParams if LayoutParams of type GridLayoutManager. Return null otherwise.
			sglp = new StaggeredGridLayoutManager.LayoutParams(GridLayoutManager.LayoutParams.WRAP_CONTENT, GridLayoutManager.LayoutParams.WRAP_CONTENT);
		} else if(holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
			sglp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
		}

		if(isSectionHeader(position) == true) {
			// Set full span for section header
			if(sglp != null) {
                sglp.setFullSpan(true);
            }
			bindSectionHeader(holder, headerPositions.get(position));
		} else {
            if(sglp != null) {
                sglp.setFullSpan(false);
            }

            int[] resolvedPosition = resolvePosition(position);
            bindItem(holder, resolvedPosition[0], resolvedPosition[1]);
        }

		// Set Layout params if exist.
		if(sglp != null) {
			holder.itemView.setLayoutParams(sglp);
		}
	}

	@Override
	@Deprecated
	public final void onBindViewHolder(VH holder, int position, List<Object> payloads) {
		// The default implementation forwards to the two-argument method, so payloads are ignored
		// and the row is fully rebound.
		super.onBindViewHolder(holder, position, payloads);
	}


//=============================================================================
//DEVELOPER API
//=============================================================================
	
	/**
	 * Implement {@linkplain RecyclerView.Adapter#onCreateViewHolder(ViewGroup, int)}
	 * @param isSectionHeader Determines whether the inflated view should be section header or item row look
	 */
	public abstract VH createViewHolder(ViewGroup parent, boolean isSectionHeader);
	
	/**
	 * Binds section header data to {@link RecyclerView.ViewHolder}
	 * @param holder Section header holder
	 * @param section Section header number
     */
	public abstract void bindSectionHeader(VH holder, int section);
	
	/**
	 * Implement {@linkplain RecyclerView.Adapter#onBindViewHolder(RecyclerView.ViewHolder, int)}
	 * @param section Section header number
     */
	public abstract void bindItem(VH holder, int section, int item);
	
	/**
	 * Get number of sections
	 */
	public abstract int getSectionCount();
	
	/**
	 * Implement {@link RecyclerView.Adapter#getItemCount()}. This will return amount of items in <code>section</code>
	 * @param section Section for which you will return data
	 */
	public abstract int getSectionItemCount(int section);
}
