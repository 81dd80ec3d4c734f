/*
 * Shows the order list in a vertical RecyclerView whose rows come entirely from MyOderAdapter; the
 * up arrow in the action bar acts as Back.
 */
package com.bratanex.Activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanex.Adapter.MyOderAdapter;
import com.bratanex.R;

/**
 * Hosts the order list of MyOderAdapter.
 */
public class MyOrderActivity extends AppCompatActivity {
    private RecyclerView recyclerView_myOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Orders");
        recyclerView_myOrder = findViewById(R.id.recyclerView_myOrder);
        recyclerView_myOrder.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The adapter receives only this activity; no list is passed to it from here.
        recyclerView_myOrder.setAdapter(new MyOderAdapter(MyOrderActivity.this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
