/*
 * Shows the cart through ShowShopingCartAdapter and leads on to ConfirmOrderActivity. onCreate
 * sets the title and calls init, which finds the list and button, attaches a vertical layout with
 * the default item animator and sets the adapter. The place-order button starts
 * ConfirmOrderActivity without finishing this screen, so Back returns to the cart.
 */
package com.bratanex.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanex.Adapter.ShowShopingCartAdapter;
import com.bratanex.R;

/**
 * The cart: its rows, and a button on to the order preview.
 */
public class ShopingCartActivity extends AppCompatActivity {
    private RecyclerView recyclerView_shopingCart;
    private ShowShopingCartAdapter showShopingCartAdapter;
    private Button btn_PlaceOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoping_cart);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Cart");
        init();
    }

    private void init() {
        recyclerView_shopingCart = findViewById(R.id.recyclerView_shopingCart);
        btn_PlaceOrder = findViewById(R.id.btn_PlaceOrder);
        recyclerView_shopingCart.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView_shopingCart.setItemAnimator(new DefaultItemAnimator());
        // The adapter is built with this activity alone; nothing here passes it the cart's data.
        showShopingCartAdapter = new ShowShopingCartAdapter(ShopingCartActivity.this);
        recyclerView_shopingCart.setAdapter(showShopingCartAdapter);
        btn_PlaceOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no extras, so ConfirmOrderActivity receives nothing from this
                // screen through it.
                Intent intent = new Intent(ShopingCartActivity.this, ConfirmOrderActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow behaves like the Back button.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
