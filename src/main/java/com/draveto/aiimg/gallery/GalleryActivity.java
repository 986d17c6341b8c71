/*
 * Lets the user pick images and passes them on, either as an activity result or to the edit
 * screen. onCreate reads the minimum count, maximum count and confirm text from a bundle nested
 * under EXTRA_DATA. It adds an ImageSelectFragment only when more than one image may be chosen,
 * and it hands the maximum to a SelectionViewModel. An observer on the model's selection waits
 * until the count reaches maxCount. Then, depending on EXTRA_MODE, it either returns the URIs and
 * finishes or starts EditActivity with them. GalleryResultContract builds the launch intent and
 * unpacks the URI list for Activity Result callers.
 */
package com.draveto.aiimg.gallery;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.BundleKt;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelLazy;

import com.draveto.aiimg.R;
import com.draveto.aiimg.edit.EditActivity;

import app.album.model.SelectionViewModel;
import app.album.ui.ImageSelectFragment;
import app.media.ui.databinding.ActivityGalleryBinding;

import kotlin.Lazy;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.List;

public final class GalleryActivity extends AppCompatActivity {
    /**
     * Both counts default to 1, the single-pick case, when no settings bundle arrives.
     */
    public int minCount = 1;
    public int maxCount = 1;
    public String confirmText;

    /**
     * Created on the first getValue and scoped to this activity's ViewModelStore, so the same
     * instance survives configuration changes.
     */
    public final Lazy<SelectionViewModel> viewModel
            = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(SelectionViewModel.class),
            () -> getViewModelStore(),
            () -> getDefaultViewModelProviderFactory()
    );

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityGalleryBinding binding =
                DataBindingUtil.setContentView(this, 2131492895);

        confirmText = getString(R.string.common_yes);  // 初始化
        // Settings come from a Bundle nested under EXTRA_DATA, not from top-level extras. If
        // either is missing, the defaults above stay in place.
        Bundle args = null;
        {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                args = extras.getBundle(Companion.EXTRA_DATA);
            }
        }
        if (args != null) {
            minCount = args.getInt(Companion.EXTRA_MIN_COUNT, 1);
            maxCount = args.getInt(Companion.EXTRA_MAX_COUNT, 1);
            confirmText = args.getString(Companion.EXTRA_CONFIRM_TEXT, getString(R.string.common_yes));
        }
        // Only multi-select adds the selection fragment. Its arguments are rebuilt from the
        // resolved values, so it receives the defaults even when the caller sent none.
        if (maxCount > 1) {
            args = BundleKt.bundleOf(
                    TuplesKt.to(Companion.EXTRA_CONFIRM_TEXT, confirmText),
                    TuplesKt.to(Companion.EXTRA_MIN_COUNT, minCount),
                    TuplesKt.to(Companion.EXTRA_MAX_COUNT, maxCount)
            );
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(2131296726, ImageSelectFragment.class,
                            args)
                    .commit();

            binding.selectContainer.setVisibility(View.VISIBLE);
        }

        // 初始化获取最大选择数量
        getGalleryViewModel().setMaxCount(maxCount);
        // 设定在有选择内容时的处理逻辑
        getGalleryViewModel().getSelection().observe(this, (items) -> {
            // Using >= fires the hand-off as soon as the count reaches the limit. With maxCount 1,
            // a single pick completes the flow at once.
            if (items.size() >= maxCount) {
                ArrayList<Uri> uris = getGalleryViewModel().getSelectedUris();
                // Unlike the counts, the mode comes from the top-level extras and defaults to
                // NORMAL_MODE. A value matching neither case does nothing.
                int mode = Companion.NORMAL_MODE;
                {
                    Bundle extras = getIntent().getExtras();
                    if (extras != null) {
                        mode = extras.getInt(Companion.EXTRA_MODE, Companion.NORMAL_MODE);
                    }
                }
                switch (mode) {
                    case Companion.NORMAL_MODE: {
                        setResult(RESULT_OK,
                                new Intent().putParcelableArrayListExtra(Companion.EXTRA_DATA, uris)); // 传出素材图片
                        finish(); // 结束
                    }
                    break;
                    case Companion.EDIT_MODE: {
                        // This branch does not call finish, so the gallery stays on the back stack
                        // beneath EditActivity.
                        Intent intent = new Intent(this, EditActivity.class);
                        intent.putExtra(Companion.EXTRA_MODE, 0);

                        // Attaches a separate copy of the selected URIs rather than the list
                        // returned by the model.
                        ArrayList<Uri> list = new ArrayList<>();
                        list.addAll(uris);
                        intent.putParcelableArrayListExtra(Companion.EXTRA_DATA, list);

                        // 附带已有模板信息
                        Uri template = getIntent().getParcelableExtra(Companion.EXTRA_TEMPLATE);
                        if (template != null) {
                            intent.putExtra(Companion.EXTRA_TEMPLATE, template);
                        }

                        startActivity(intent);
                    }
                    break;
                }
            }
        });
    }

    public SelectionViewModel getGalleryViewModel() {
        return viewModel.getValue();
    }

    /**
     * The input Bundle becomes the nested EXTRA_DATA bundle that onCreate reads its counts and
     * confirm text from.
     */
    public static final class GalleryResultContract
            extends ActivityResultContract<Bundle, List<? extends Uri>> {
        @Override
        public Intent createIntent(Context context, Bundle input) {
            Intent intent = new Intent(context, GalleryActivity.class);
            intent.putExtra(Companion.EXTRA_DATA, input);
            return intent;
        }

        @Override
        public List<Uri> parseResult(int resultCode, Intent intent) {
            // Returns null when there is no intent or no list under EXTRA_DATA, whatever
            // resultCode is; otherwise it returns a copy of the list.
            if ((intent != null)) {
                ArrayList<Uri> arrayList = intent.getParcelableArrayListExtra(Companion.EXTRA_DATA);
                if (arrayList != null) {
                    final ArrayList<Uri> list = new ArrayList<>();
                    list.addAll(arrayList);
                    return list;
                }
            }
            return null;
        }
    }

    /**
     * Keys and mode values shared by the launch intent, the result intent and the intent sent to
     * EditActivity.
     */
    public static final class Companion {
        public static final int NORMAL_MODE = 0;
        public static final int EDIT_MODE = 1;

        public static final String EXTRA_MODE = "extra_mode";

        public static final String EXTRA_DATA =
                "extra_data";
        public static final String EXTRA_MIN_COUNT = "extra_min_count";  // 最小选择数量
        public static final String EXTRA_MAX_COUNT = "extra_max_count";  // 最大选择数量
        public static final String EXTRA_CONFIRM_TEXT = "extra_confirm_text";

        public static final String EXTRA_TEMPLATE = "extra_template";
        private Companion() {
        }
    }
}
