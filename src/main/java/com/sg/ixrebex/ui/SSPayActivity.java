package com.sg.ixrebex.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sg.ixrebex.R;
import com.sg.ixrebex.databinding.ActivitySsPayBinding;

/**
 * Hosts SSPayFragment, handing it the url and uobInfo extras as its arguments; the fragment sets
 * this activity's result.
 */
public class SSPayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySsPayBinding binding = ActivitySsPayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (savedInstanceState == null) {
            SSPayFragment fragment = new SSPayFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }
}
