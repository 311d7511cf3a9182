/*
 * Feeds an expandable list with trips grouped by day. Each group is one date from the trip list's
 * ordered dates, and its children are that day's trips, each drawn by a PastTripWidget. The dates
 * are copied once into a local list at construction; group positions index that list, and every
 * child lookup goes back to the trip list by the date found there. Each group header expands its
 * own group as it is drawn, so every day's trips are shown.
 */
package drive.score;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dravinor.R;
import com.dravinor.services.drive.telematics.dortelor.MLDortelorTransportDetails;
import com.dravinor.services.drive.telematics.dortelor.MLDortelorTransportDetailsList;

import app.util.DateFormatter;

import java.util.ArrayList;
import java.util.List;

public class PastTripsAdapter extends BaseExpandableListAdapter {


    private Context context;
    private MLDortelorTransportDetailsList tripList;

    /**
     * Maps group position to date key; its order is the order in which groups appear.
     */
    private List<Long> dates = new ArrayList<>();

    public PastTripsAdapter(Context context, MLDortelorTransportDetailsList tripList) {
        this.context = context;

        // Without a list the adapter reports no groups, so the other methods are never called.
        if (tripList == null)
            return;

        this.tripList = tripList;
        dates.addAll(tripList.getAllDatesOrdered());
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        List<MLDortelorTransportDetails> detailsList = tripList.getDayDetailsList(dates.get(groupPosition));
        return detailsList.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions; hasStableIds returns false, so the list does not treat them as
        // stable across data changes.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        MLDortelorTransportDetails details = (MLDortelorTransportDetails) getChild(groupPosition, childPosition);

        // A recycled widget is reused; setContent replaces both its trip and its expanded state,
        // so nothing carries over from the previous child.
        PastTripWidget widget = convertView == null? new PastTripWidget(context) : (PastTripWidget) convertView;
        widget.setContent(details);

        return widget;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return tripList.getDayDetailsList(dates.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return tripList.getDayDetailsList(dates.get(groupPosition));
    }

    @Override
    public int getGroupCount() {
        // The count comes from the trip list while positions index the local dates copy, so the
        // two must stay in agreement.
        return tripList == null ? 0 : tripList.getDateCount();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Long time = dates.get(groupPosition);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent view; the same view is reused whenever the list passes it
            // back as convertView.
            convertView = inflater.inflate(R.layout.list_item_driving_score_past_trips_group, null);
        }

        // Formats the day's timestamp as day of month and abbreviated month name.
        String text = DateFormatter.format(time, "dd MMM");

        TextView textView =  (TextView)convertView.findViewById(R.id.tvDate);
        textView.setText(text);

        // Assumes the parent is the ExpandableListView this adapter is attached to.
        ExpandableListView expListView = (ExpandableListView) parent;
        expListView.expandGroup(groupPosition);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
