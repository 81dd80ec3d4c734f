/*
 * Loads and lists the members the user sponsored directly. onCreateView builds the dialog, adapter
 * and disposable, then calls directMemberNetCall, which sends the stored trackid and uid with the
 * kind "Direct" to getDashboardLinks. handleResponse refills directMemberArrayList and notifies
 * the adapter; handleError toasts. onDestroyView disposes of the pending request and dismisses the
 * dialog, so the handlers do not run against a view that is gone.
 */
package com.bratanex.Fragment;

import com.bratanex.Network.API;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanex.Adapter.DirectMemberAdapter;
import com.bratanex.Constant.Constant;
import com.bratanex.Constant.QuickStartPreferences;
import com.bratanex.CustomProgressDialog;
import com.bratanex.Interface.RequestInterface;
import com.bratanex.Model.DashboardLinkModel;
import com.bratanex.Model.DirctMemberDataModel;
import com.bratanex.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * "Direct Members": the members the user sponsored directly, from dashboardLinks with the member
 * kind "Direct".
 */
public class DirectMemberFragment extends Fragment {
    private DirectMemberAdapter directMemberAdapter;
    private CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;
    /**
     * The final list outlives each view: every onCreateView gives a new adapter this same list,
     * and handleResponse clears it before refilling.
     */
    private final ArrayList<DirctMemberDataModel> directMemberArrayList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_direct_member, container, false);
        mCompositeDisposable = new CompositeDisposable();
        // The hosting activity serves as the context for the dialog, the adapter, the preferences
        // and the toasts.
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);
        RecyclerView _recyclerView = view.findViewById(R.id.rv_directMember);
        directMemberAdapter = new DirectMemberAdapter(getActivity(), directMemberArrayList);
        _recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        _recyclerView.setAdapter(directMemberAdapter);
        directMemberNetCall();
        return view;
    }

    private void directMemberNetCall() {
        // Without a network nothing is requested and no message appears, so the list keeps
        // whatever it held.
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // subscribeOn runs the request on an io thread, and observeOn delivers the result to
            // the handlers on the main thread.
            mCompositeDisposable.add(requestInterface.getDashboardLinks(QuickStartPreferences.getString(getActivity(), "trackid"),
                    QuickStartPreferences.getString(getActivity(), "uid"), "Direct")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    private void handleResponse(DashboardLinkModel model) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The list is cleared before the status is checked, so a refused response shows an empty
        // list with the server's message.
        directMemberArrayList.clear();
        if (model.isStatus()) {
            directMemberArrayList.addAll(model.getData());
        } else {
            Constant.toast(getActivity(), model.getMessage());
        }
        // This runs on both branches, so the emptied list is also redrawn after a refusal.
        directMemberAdapter.notifyDataSetChanged();
    }

    private void handleError(Throwable error) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Constant.toast(getActivity(), "Server Error");
    }

    @Override
    public void onDestroyView() {
        // Disposing first stops a late response from reaching the handlers. The dialog is then
        // dismissed in case the request was still running when the view went away.
        mCompositeDisposable.clear();
        progressDialog.dismiss();
        super.onDestroyView();
    }
}
