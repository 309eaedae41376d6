package com.ralrivia.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ralrivia.worldrpg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Titleless list dialog. Tapping an item reports its string through EndSelect and closes the
 * dialog. setListData and setEndSelect must be called before the view is created; a recreated
 * dialog has neither and shows an empty list.
 */
public class SingleSelectFragment extends DialogFragment {
    private EndSelect _endSelect;
    ListView _listView;
    // Empty until setListData, as in a dialog that the system recreated.
    private List<String> _list = new ArrayList<String>();

    public void setListData(List<String> _list) {
        this._list = _list;
    }

    public void setEndSelect(EndSelect _endSelect) {
        this._endSelect = _endSelect;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_single_item, null);
        _listView = (ListView) view.findViewById(R.id.list_view);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The adapter shares _list, so a tapped position indexes the same list the callback reads
        // from.
        ArrayAdapter<String> arr = new ArrayAdapter<String>(getActivity(),
                R.layout.item_single, R.id.tv_list_single_item, _list);
        _listView.setAdapter(arr);
        _listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the selected string itself, not its position.
                _endSelect.onSelectAfter(_list.get(position));
                dismiss();
            }
        });
        return view;
    }

    public interface EndSelect {
        void onSelectAfter(String selected);
    }
}
