/*
 * Shows a full-screen product page with an auto-advancing image slider, a quantity stepper and
 * buttons that open the shopping cart. init binds the views, builds the slider through homeSlider
 * and attaches the click listeners. homeSlider starts a Timer whose background thread posts each
 * page change to a main-thread Handler, and onDestroy cancels that Timer. The quantity exists only
 * as the text of tv_Quantity, which each stepper click parses and rewrites.
 */
package com.bratanex.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.bratanex.Adapter.HomeSliderAdapter;
import com.bratanex.Model.HomeSliderModel;
import com.bratanex.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

public class ProductDetailsActivity extends AppCompatActivity {
    ImageButton btnBack;
    Button btn_addToCart,btnBuy;
    ImageButton btn_cart;
    ImageButton tv_Plus,tv_Minus;
    private TextView tv_Quantity;
    private ViewPager mainPager;
    private CircleIndicator mainIndicator;
    /**
     * Index of the next page to show; it runs from 0 up to the slide count and is reset to 0 when
     * it reaches the count.
     */
    private int mainCurrentPage = 0;
    private List<HomeSliderModel> homeSliderArrayList = new ArrayList<>();
    /**
     * Created in homeSlider and cancelled in onDestroy.
     */
    private Timer swipeTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_product_details);
        init();
    }

    private void init() {
        btnBack=findViewById(R.id.btnBack);
        btn_addToCart=findViewById(R.id.btn_addToCart);
        btnBuy=findViewById(R.id.btnBuy);
        btn_cart=findViewById(R.id.btn_cart);
        tv_Plus=findViewById(R.id.tv_Plus);
        tv_Minus=findViewById(R.id.tv_Minus);
        tv_Quantity = findViewById(R.id.tv_Quantity);
        mainPager = findViewById(R.id.vp_homeActivity_mainPager);
        mainIndicator = findViewById(R.id.ci_homeActivity_mainIndicator);
        // The slider is set up here because it needs mainPager and mainIndicator, which are bound
        // just above.
        homeSlider();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_addToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Buy and the cart icon both open ShopingCartActivity; the chosen quantity is not put in
        // the Intent.
        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplicationContext(), ShopingCartActivity.class);
                startActivity(i);
            }
        });
        btn_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplicationContext(), ShopingCartActivity.class);
                startActivity(i);
            }
        });
        tv_Plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is read back from the displayed text, so the layout must start with a
                // number; non-numeric text makes Integer.parseInt throw NumberFormatException.
                // Example: "3" becomes "4".
                String cnt = tv_Quantity.getText().toString();
                int count = Integer.parseInt(cnt.trim());
                count = count + 1;
                tv_Quantity.setText(String.valueOf(count));
            }
        });
        tv_Minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cnt = tv_Quantity.getText().toString();
                int count = Integer.parseInt(cnt.trim());
                // Floors the quantity at 1: from "2" a click gives "1", and from "1" the text
                // stays unchanged.
                if (count > 1) {
                    count = count - 1;
                    tv_Quantity.setText(String.valueOf(count));
                }
            }
        });
    }

    private void homeSlider() {
        // Builds five slides, one drawable per index, in the order they appear in the pager.
        for (int i = 0; i < 5; i++) {
            HomeSliderModel homeSliderModel = new HomeSliderModel();
            switch (i) {
                case 0:
                    homeSliderModel.setIcon(R.drawable.img1);
                    break;
                case 1:
                    homeSliderModel.setIcon(R.drawable.img2);
                    break;
                case 2:
                    homeSliderModel.setIcon(R.drawable.img3);
                    break;
                case 3:
                    homeSliderModel.setIcon(R.drawable.offer);
                    break;
                case 4:
                    homeSliderModel.setIcon(R.drawable.slide4);
                    break;
            }
            homeSliderArrayList.add(homeSliderModel);
        }
        mainPager.setAdapter(new HomeSliderAdapter(getApplicationContext(), homeSliderArrayList));
        mainIndicator.setViewPager(mainPager);
        // The Handler is created on the main thread, so posting to it moves each page change off
        // the Timer thread, where views must not be touched.
        final Handler handler = new Handler();
        // Advances the slider by one page, wrapping back to the first
        final Runnable Update = new Runnable() {
            public void run() {
                // Example with five slides: successive runs show pages 0, 1, 2, 3, 4; the counter
                // then equals 5, is reset, and page 0 shows again.
                if (mainCurrentPage == homeSliderArrayList.size()) {
                    mainCurrentPage = 0;
                }
                mainPager.setCurrentItem(mainCurrentPage++, true);
            }
        };
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 500, 3000);
    }

    @Override
    protected void onDestroy() {
        // Stops the Timer so no further Update posts reach the pager once the activity is gone.
        swipeTimer.cancel();
        super.onDestroy();
    }
}
