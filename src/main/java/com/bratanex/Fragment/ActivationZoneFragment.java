/*
 * Builds a fixed list of three ActivationZoneModel entries, one for each name in the array, and
 * shows them with ActivationZoneAdapter in a vertical list. Nothing is fetched from the server,
 * and the array order is the row order.
 */
package com.bratanex.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanex.Adapter.ActivationZoneAdapter;
import com.bratanex.Model.ActivationZoneModel;
import com.bratanex.R;

import java.util.ArrayList;

/**
 * "Activation Zone": the entries ActivationZoneAdapter opens, one button each. The adapter starts
 * activities with the context it is given, so it gets the activity.
 */
public class ActivationZoneFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activation_zone, container, false);
        ArrayList<ActivationZoneModel> arrayList = new ArrayList<>();
        // Only the name is set on each entry.
        for (String name : new String[]{"Request Activation No", "Activation No Report", "Active"}) {
            ActivationZoneModel model = new ActivationZoneModel();
            model.setName(name);
            arrayList.add(model);
        }
        RecyclerView _recyclerView = view.findViewById(R.id.rv_activationZone);
        _recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        _recyclerView.setAdapter(new ActivationZoneAdapter(getActivity(), arrayList));
        return view;
    }
}
