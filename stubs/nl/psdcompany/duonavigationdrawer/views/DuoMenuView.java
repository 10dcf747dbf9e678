// Stand-in for the DuoNavigationDrawer library (in no registry): a header above the adapter's rows.
package nl.psdcompany.duonavigationdrawer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class DuoMenuView extends LinearLayout {
    private final ListView options;
    private View headerView;

    public interface OnMenuClickListener {
        void onFooterClicked();

        void onHeaderClicked();

        void onOptionClicked(int position, Object objectClicked);
    }

    public DuoMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        options = new ListView(context);
        addView(options, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    protected void setHeaderView(View headerView) {
        this.headerView = headerView;
        addView(headerView, 0);
    }

    public View getHeaderView() {
        return headerView;
    }

    public void setAdapter(ListAdapter adapter) {
        options.setAdapter(adapter);
    }

    /**
     * Only option rows get clicks here; the library's menu also calls onHeaderClicked and
     * onFooterClicked for its header and footer.
     */
    public void setOnMenuClickListener(OnMenuClickListener listener) {
        options.setOnItemClickListener((parent, view, position, id) -> listener.onOptionClicked(position, parent.getItemAtPosition(position)));
    }
}
