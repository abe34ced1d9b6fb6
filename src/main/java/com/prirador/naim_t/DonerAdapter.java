/*
 * Binds a list of DonerModel items to RecyclerView rows inflated from item_doner.
 * onCreateViewHolder inflates a row and ViewHolder looks up its child views once; onBindViewHolder
 * then fills them from the item at that position, putting fixed fallback text in place of null
 * fields, loads the photo with Picasso, and wires the call and message icons to dialer and SMS
 * intents built from the item's number. The last-donation line appears only when the
 * "suges_enabled" flag in the "myapp" preferences is true, and that flag is read again on every
 * bind.
 */
package com.prirador.naim_t;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class DonerAdapter extends RecyclerView.Adapter<DonerAdapter.ViewHolder> {

    /**
     * The list is assigned, not copied, so edits made to it elsewhere reach the screen only after
     * the adapter is notified of them.
     */
    private final List<DonerModel> donerList;
    private final Context context;

    public DonerAdapter(Context context, List<DonerModel> donerList) {
        this.context = context;
        this.donerList = donerList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row's XML layout params apply, while
        // RecyclerView itself attaches the returned view.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_doner, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DonerModel doner = donerList.get(position);
        // A null entry returns before any view is touched, so a recycled row keeps showing
        // whatever it last displayed.
        if (doner == null) return;

        // Name
        holder.name.setText(doner.getName() != null ? doner.getName() : "নাম নেই");

        // Phone
        holder.number.setText("Phone: " +
                (doner.getNumber() != null ? doner.getNumber() : "নাম্বার নেই"));

        // Blood
        holder.bloodGroup.setText("Blood: " +
                (doner.getBlood_group() != null ? doner.getBlood_group() : "Unknown"));

        // Age
        holder.age.setText("Age: " +
                (doner.getAge() != null ? doner.getAge() : "Unknown"));

        // Address
        holder.address.setText("Address: " +
                (doner.getAddress() != null && !doner.getAddress().isEmpty()
                        ? doner.getAddress() : "ঠিকানা নেই"));

        // Load image with Picasso
        String imageUrl = doner.getDoner_image();
        // A null or empty URL takes the else branch, which resets the image explicitly so a
        // recycled row does not keep the previous donor's photo.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            Picasso.get()
                    .load(imageUrl)
                    .placeholder(R.drawable.ic_launcher_background)
                    .error(R.drawable.ic_launcher_background)
                    .into(holder.image);
        } else {
            holder.image.setImageResource(R.drawable.ic_launcher_background);
        }

        // Call icon click
        holder.callIcon.setOnClickListener(v -> {
            // The number is checked when the icon is tapped, not at bind time; with a null or
            // empty number the tap does nothing. ACTION_DIAL only opens the dialer with the number
            // filled in and places no call.
            if (doner.getNumber() != null && !doner.getNumber().isEmpty()) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(android.net.Uri.parse("tel:" + doner.getNumber()));
                context.startActivity(intent);
            }
        });

        // Message icon click
        holder.messageIcon.setOnClickListener(v -> {
            // ACTION_VIEW on an "sms:" URI opens a messaging app addressed to the donor's number.
            if (doner.getNumber() != null && !doner.getNumber().isEmpty()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("sms:" + doner.getNumber()));
                context.startActivity(intent);
            }
        });

        // Suges check
        SharedPreferences prefs = context.getSharedPreferences("myapp", Context.MODE_PRIVATE);
        // A missing key reads as false, so the donation line stays hidden until the flag has been
        // stored as true.
        boolean showSuges = prefs.getBoolean("suges_enabled", false);

        // Both branches set visibility because rows are recycled; without the GONE branch, a row
        // could keep a date made visible for an earlier item.
        if (showSuges && doner.getLastDonationTime() != null && !doner.getLastDonationTime().isEmpty()) {
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText("শেষ রক্তদান: " + doner.getLastDonationTime());
        } else {
            holder.time.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception, so the list simply shows empty.
        return donerList != null ? donerList.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * These references are set once per inflated row and reused on every later bind of that
         * row.
         */
        final TextView name, number, bloodGroup, age, address, time;
        final ImageView image, callIcon, messageIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.doner_name);
            number = itemView.findViewById(R.id.doner_number);
            bloodGroup = itemView.findViewById(R.id.doner_blood);
            age = itemView.findViewById(R.id.doner_age);
            address = itemView.findViewById(R.id.doner_address);
            time = itemView.findViewById(R.id.doner_time);
            image = itemView.findViewById(R.id.doner_image);
            callIcon = itemView.findViewById(R.id.icon_call);
            messageIcon = itemView.findViewById(R.id.icon_message);
        }
    }
}
