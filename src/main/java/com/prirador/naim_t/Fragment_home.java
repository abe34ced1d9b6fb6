/*
 * Shows a scrolling list of donors fetched from a server, narrows it by blood group on request,
 * and carries a banner ad. onCreateView builds the views, registers a preferences listener and
 * starts the asynchronous load. The load callback and filterDonerList both refill filteredList,
 * the list handed to the adapter, and then redraw it, while donerList keeps the full reply so each
 * filter starts from everything.
 */
package com.prirador.naim_t;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class Fragment_home extends Fragment {

    private RecyclerView recyclerView;
    /**
     * Full donor set from the last non-empty server reply; empty until that reply arrives.
     */
    private List<DonerModel> donerList;
    /**
     * Rows currently shown; refilled in place rather than replaced, since this is the list the
     * adapter was built with.
     */
    private List<DonerModel> filteredList;
    private DonerAdapter adapter;

    private AdView adView;

    private DonerManager donerManager;
    private SharedPreferences prefs;
    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly, and the
     * same instance is needed to unregister.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);

        recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        donerList = new ArrayList<>();
        filteredList = new ArrayList<>();
        adapter = new DonerAdapter(requireContext(), filteredList);
        recyclerView.setAdapter(adapter);

        // AdView setup
        adView = root.findViewById(R.id.adView);
        // The ad is requested straight away, without waiting for the initialization callback,
        // which is left empty.
        MobileAds.initialize(requireContext(), initializationStatus -> {});
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // SharedPreferences listener setup
        prefs = requireContext().getSharedPreferences("myapp", Context.MODE_PRIVATE);
        // Only a change to suges_enabled in the myapp file redraws the list; other keys are
        // ignored.
        listener = (sharedPreferences, key) -> {
            if ("suges_enabled".equals(key)) {
                adapter.notifyDataSetChanged();
            }
        };
        prefs.registerOnSharedPreferenceChangeListener(listener);

        donerManager = new DonerManager();
        loadDoners();

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so each view creation and destruction adds
        // and removes the listener once.
        unregisterSharedPreferenceListener();
    }

    // Listener unregister
    public void unregisterSharedPreferenceListener() {
        if (prefs != null && listener != null) {
            prefs.unregisterOnSharedPreferenceChangeListener(listener);
        }
    }

    private void loadDoners() {
        donerManager.loadDonersFromServer(requireContext(), new DonerManager.LoadCallback() {
            @Override
            public void onLoadComplete(List<DonerModel> donersFromServer) {
                // A reply that comes after the user left the screen has nowhere to show.
                if (!isAdded()) return;
                // A null or empty reply leaves both lists as they were and only shows a message.
                if (donersFromServer != null && !donersFromServer.isEmpty()) {
                    donerList.clear();
                    donerList.addAll(donersFromServer);

                    filteredList.clear();
                    filteredList.addAll(donerList);

                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(requireContext(), "\u0995\u09cb\u09a8\u09cb \u09a1\u09cb\u09a8\u09be\u09b0 \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onLoadFailed(String errorMessage) {
                if (!isAdded()) return;
                Toast.makeText(requireContext(), "Failed to load data: " + errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }

    public void filterDonerList(String bloodGroup) {
        // Before onCreateView runs the lists are null, so a filter call then does nothing.
        if (donerList == null) return;

        filteredList.clear();
        // Matching this literal, ignoring case, copies every donor; any other value keeps donors
        // whose group equals it ignoring case, skipping donors with no group. Example: groups A+,
        // a+, B+ and null filtered by "A+" give two rows.
        if ("সব".equalsIgnoreCase(bloodGroup)) {
            filteredList.addAll(donerList);
        } else {
            for (DonerModel d : donerList) {
                if (d.getBlood_group() != null && d.getBlood_group().equalsIgnoreCase(bloodGroup)) {
                    filteredList.add(d);
                }
            }
        }
        adapter.notifyDataSetChanged();

        if (filteredList.isEmpty()) {
            Toast.makeText(requireContext(), bloodGroup + " \u09b0\u0995\u09cd\u09a4\u09c7\u09b0 \u0997\u09cd\u09b0\u09c1\u09aa\u09c7\u09b0 \u0995\u09cb\u09a8\u09cb \u09a1\u09cb\u09a8\u09be\u09b0 \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf", Toast.LENGTH_SHORT).show();
        }
    }

}
