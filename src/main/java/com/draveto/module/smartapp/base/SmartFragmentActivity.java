/*
 * Builds the named fragment through the fragment factory and fills the content root with it.
 */
package com.draveto.module.smartapp.base;

import android.os.Bundle;

/** Shows the fragment named in "extra_fragment_class_name". */
public class SmartFragmentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the manager restores the fragment; the name must be a Fragment class the
        // factory can create.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, getSupportFragmentManager().getFragmentFactory()
                            .instantiate(getClassLoader(), getIntent().getStringExtra("extra_fragment_class_name")))
                    .commit();
        }
    }
}
