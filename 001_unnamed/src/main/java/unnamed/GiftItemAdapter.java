/*
 * Shows a flat list of GiftItem objects as rows of four gifts. getCount turns the item count into
 * a row count, and getRowItems takes out the items for one row. getView fills the four holder
 * slots of a new or reused row view and hides any slots past the end of that row. setItems
 * replaces the list and redraws it. Clicking a shown picture passes the GiftItem stored in its tag
 * to GiftItemClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syteria.gift.business.model.GiftItem;
import com.syteria.gift.ui.activity.QzoneGiftListActivity;
import com.syteria.widget.AsyncImageView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;
import java.util.List;

public class GiftItemAdapter extends BaseAdapter
{

	/**
	 * Raw list of gift items; getView casts each non-null element to GiftItem, so the list must
	 * hold only GiftItem objects or nulls.
	 */
	private List items;

	/**
	 * GiftItemClickListener reads this activity to start the send screen and to get the extras the
	 * list was opened with.
	 */
	final QzoneGiftListActivity activity;

	private LayoutInflater inflater;

	public GiftItemAdapter(final QzoneGiftListActivity activity, final List items, final Context context)
	{
		super();
		this.activity = activity;
		CrowdLogCat.getInstance().logMessage("xuHq0qG73HX0jv6bxhT8rcCO7Uzu7JJRnU5YBQ4kodYbcnfJutI1XcmyVJscu0aAH7ERHRYQQ4+JiZRSsH8Vti4OcwKIE1bBoAEQpwkusQmBtZI3PLwpqqcEqO/oJJ1kehoDXaA2194=");
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * A null list is ignored and the current items stay on screen; an empty list is accepted, and
	 * getCount then returns 0.
	 */
	public void setItems(final List items)
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HX0jv6bxhT8rcCO7Uzu7JJRnU5YBQ4kodYbcnfJutI1XcmyVJscu0aAH7ERHRYQQ4+JiZRSsH8Vti4OcwKIE1bBQGBjBO3bNbX7D+f5hHGw4Q==", 1);
		if (items != null)
		{
			this.items = items;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount()
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HX0jv6bxhT8rcCO7Uzu7JJRnU5YBQ4kodYbcnfJutI1XcmyVJscu0aAH7ERHRYQQ4+JiZRSsH8Vti4OcwKIE1bB+iGQaRp5jKAcLBv2FlddJA==", 1);
		int count;
		if (items != null && items.size() != 0)
		{
			// For example, 9 items give 9 / 4 = 2 full rows plus one row for the leftover item, so
			// 3 rows; 8 items give exactly 2.
			int size = items.size();
			// four gifts per row, the last row may be partial
			count = size % 4 == 0 ? size / 4 : size / 4 + 1;
		}
		else
		{
			count = 0;
		}
		return count;
	}

	@Override
	public Object getItem(final int position)
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HX0jv6bxhT8rcCO7Uzu7JJRnU5YBQ4kodYbcnfJutI1XcmyVJscu0aAH7ERHRYQQ4+JiZRSsH8Vti4OcwKIE1bBlhef/asHAcXD/rBeeGRMIA==", 1);
		// A row is not backed by a single item, so nothing is returned here; getView builds each
		// row from getRowItems instead.
		return null;
	}

	@Override
	public long getItemId(final int position)
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HX0jv6bxhT8rcCO7Uzu7JJRnU5YBQ4kodYbcnfJutI1XcmyVJscu0aAH7ERHRYQQ4+JiZRSsH8Vti4OcwKIE1bBlhef/asHAcXp1S+Zdt9r8g==", 1);
		return 0L;
	}

	private ArrayList getRowItems(final int position)
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HX0jv6bxhT8rcCO7Uzu7JJRnU5YBQ4kodYbcnfJutI1XcmyVJscu0aAH7ERHRYQQ4+JiZRSsH8Vti4OcwKIE1bBji3vHSbirFQ+5kj/9tnErsP+sF54ZEwg", 1);
		if (items != null)
		{
			if (items.size() != 0)
			{
				int size = items.size();
				ArrayList rowItems = new ArrayList(4);
				// position << 2 equals position * 4, the index of the row's first item. Row 2
				// starts at item 8 and takes items 8 to 11, or fewer if the list ends sooner.
				int start = position << 2;
				for (int j = start; j < start + 4 && j < size; j++)
				{
					rowItems.add(items.get(j));
				}
				return rowItems;
			}
		}
		// Returns null for a null or empty list; getView then returns the row view without filling
		// any slot.
		return null;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent)
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HX0jv6bxhT8rcCO7Uzu7JJRnU5YBQ4kodYbcnfJutI1XcmyVJscu0aAH7ERHRYQQ4+JiZRSsH8Vti4OcwKIE1bBdT/Ejzb+IFHZJ4k3uOETFFW9FSB+A7Q1cg3i2KUnafk=", 1);
		List holders;
		if (convertView == null)
		{
			// A new row view gets its four holders in slot order and stores them as its tag, so a
			// recycled view can skip the findViewById lookups.
			holders = new ArrayList();
			View view = inflater.inflate(2130903789, parent, false);
			GiftItemViewHolder holder1 = new GiftItemViewHolder();
			holder1.picture = ((AsyncImageView)view.findViewById(2131233898));
			holder1.nameView = ((TextView)view.findViewById(2131233899));
			holders.add(holder1);
			GiftItemViewHolder holder2 = new GiftItemViewHolder();
			holder2.picture = ((AsyncImageView)view.findViewById(2131233901));
			holder2.nameView = ((TextView)view.findViewById(2131233902));
			holders.add(holder2);
			GiftItemViewHolder holder3 = new GiftItemViewHolder();
			holder3.picture = ((AsyncImageView)view.findViewById(2131233904));
			holder3.nameView = ((TextView)view.findViewById(2131233905));
			holders.add(holder3);
			GiftItemViewHolder holder4 = new GiftItemViewHolder();
			holder4.picture = ((AsyncImageView)view.findViewById(2131233907));
			holder4.nameView = ((TextView)view.findViewById(2131233908));
			holders.add(holder4);
			view.setTag(holders);
			convertView = view;
		}
		else
		{
			// A recycled view already carries the four-holder list that was set when it was
			// created.
			holders = (List)convertView.getTag();
		}
		ArrayList rowItems = getRowItems(position);
		if ((rowItems != null) && (holders != null))
		{
			// Fills one slot per gift in the row. The picture's tag carries the GiftItem, and
			// GiftItemClickListener reads it back from there on a click.
			for (int i = 0; i < rowItems.size(); i++)
			{
				GiftItem item = (GiftItem)rowItems.get(i);
				if ((item != null) && (holders.get(i) != null))
				{
					AsyncImageView picture = ((GiftItemViewHolder)holders.get(i)).picture;
					picture.setVisibility(View.VISIBLE);
					picture.setAsyncImage(item.picUrl);
					picture.setTag(item);
					picture.setOnClickListener(new GiftItemClickListener(this));
					((GiftItemViewHolder)holders.get(i)).nameView.setText(item.name);
				}
			}
			// Slots past the last gift of a partial row lose their tag and listener, so a recycled
			// view shows no stale gift and cannot be clicked. INVISIBLE rather than GONE keeps
			// each slot's space, so the row layout does not shift.
			for (int i = rowItems.size(); i < holders.size(); i++)
			{
				GiftItemViewHolder holder = (GiftItemViewHolder)holders.get(i);
				if (holder != null)
				{
					holder.picture.setTag(null);
					holder.picture.setOnClickListener(null);
					holder.picture.setVisibility(View.INVISIBLE);
					holder.nameView.setText("");
				}
			}
		}
		return convertView;
	}

}
