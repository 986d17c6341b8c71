/*
 * Lets the user pick an output size whose aspect ratio comes from the base width and height. The
 * choices are a standard size 1920 wide, a high size 4096 wide, or a custom size typed in. The
 * high and custom options are gated behind rewarded ads until they are unlocked for this fragment
 * instance. updateSelection stores the chosen option in preferences, and the confirm button reads
 * it back, dismisses the dialog and passes the computed Size to the listener.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.ads.BaseAdDialogFragment;
import app.media.ui.databinding.DialogResolutionChooserBinding;
import app.prefs.PrefsUtil;

import kotlin.text.StringsKt;

public final class ResolutionDialogFragment extends BaseAdDialogFragment {
    public static final Companion companion = new Companion();

    public DialogResolutionChooserBinding binding;
    /**
     * The unlock flags start false and live only in this instance, so a new dialog asks for the ad
     * again.
     */
    public boolean customUnlocked;
	public boolean highResUnlocked;
    /**
     * Only the ratio of the two base values matters, and the defaults of 1 give square sizes. The
     * labels are computed in onViewCreated, so setBaseSize must be called before that to change
     * them.
     */
    public float baseWidth = 1.0f;
    public float baseHeight = 1.0f;
    public ResultListener listener;

    public interface ResultListener {
        void onResolutionSelected(Size resolution);
    }

    public static final class Companion {
        public Companion() {
        }
    }

    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    public void setBaseSize(float width, float height) {
        this.baseWidth = width;
        this.baseHeight = height;
    }

	public void setListener(ResultListener listener) {
		this.listener = listener;
	}

	public void onSelectionMade(int selection) {
	}

	public DialogResolutionChooserBinding getBinding() {
		return this.binding;
	}

	public void setBinding(DialogResolutionChooserBinding binding) {
		this.binding = binding;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		setBinding(DialogResolutionChooserBinding.inflate(inflater, container, false));
		return getBinding().getRoot();
	}

	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		if (dialog == null) return;
		Window window = dialog.getWindow();
		if (window != null) {
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

        // The height keeps the base aspect ratio and is truncated: with a base of 16 by 9 this
        // gives 4096 x 2304, and the standard label gives 1920 x 1080.
        String highValue = String.format("%d x %d", 4096, (int) (4096 * this.baseHeight / this.baseWidth));
        getBinding().highResolutionText.setText(highValue);


		String stdValue = String.format("%d x %d", 1920, (int) (1920 * this.baseHeight / this.baseWidth));
        getBinding().standardResolutionText.setText(stdValue);

		getBinding().standardOption.setOnClickListener(v -> updateSelection(1));

		getBinding().highOption.setOnClickListener(v -> {
			if (this.highResUnlocked) {
				this.highResUnlocked = true;
				updateSelection(2);
				onSelectionMade(2);
			} else {
				// The selection changes only inside the callback passed to showRewardedAd; until
				// that runs, the stored choice stays as it was.
				showRewardedAd("ad_reward_high_resolution", () -> {
					highResUnlocked = true;
					updateSelection(2);
					onSelectionMade(2);
				});
			}
		});

		getBinding().customOption.setOnClickListener(v -> {
			if (this.customUnlocked) {
				this.customUnlocked = true;
				updateSelection(3);
				onSelectionMade(3);
			} else {
				showRewardedAd("ad_reward_custom_resolution", () -> {
					customUnlocked = true;
					updateSelection(3);
					onSelectionMade(3);
				});
			}
		});

		getBinding().confirmButton.setOnClickListener(v -> {
			Size resolution;
			// The value written by updateSelection picks the case, and 3 or any unknown value
			// falls to default, which reads the custom fields.
			int selectedResolution = PrefsUtil.getInt(requireContext(), "resolution", 1);
			switch (selectedResolution) {
				case 2:
					resolution = new Size(4096, (int) ((4096 * this.baseHeight) / this.baseWidth));
					break;
				default:
					// An unparsable or zero entry focuses that field and returns without
					// dismissing, so the user can correct it.
					Integer customWidth = StringsKt.toIntOrNull(getBinding().width.getText().toString());
					if (customWidth != null) {
						if (customWidth.intValue() != 0) {
							Integer customHeight = StringsKt.toIntOrNull(getBinding().height.getText().toString());
							if (customHeight != null) {
								if (customHeight.intValue() != 0) {
									resolution = new Size(customWidth.intValue(), customHeight.intValue());
									// This break leaves the switch, so case 1 below is reached
									// only by a stored value of 1.
									break;
								} else {
									getBinding().height.requestFocus();
									return;
								}
							} else {
								getBinding().height.requestFocus();
								return;
							}
						} else {
							getBinding().width.requestFocus();
							return;
						}
					} else {
						getBinding().width.requestFocus();
						return;
					}
				case 1:
					resolution = new Size(1920, (int) ((1920 * this.baseHeight) / this.baseWidth));
					break;
			}
			dismiss();
			if (this.listener != null) this.listener.onResolutionSelected(resolution);
		});

		getBinding().width.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				Integer parsed;
				// The focus check stops a loop: setting the height text fires the height watcher,
				// but that field is not focused, so it does not write back. With a base of 4 by 3,
				// typing 1000 here sets the height to 750.
				if (getBinding().width.isFocused() && (parsed = StringsKt.toIntOrNull(String.valueOf(s))) != null) {
					getBinding().height.setText(String.valueOf((int) (parsed.intValue() * baseHeight / baseWidth)));
				}
			}

			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
		});

		getBinding().height.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				Integer parsed;
				if (getBinding().height.isFocused() && (parsed = StringsKt.toIntOrNull(String.valueOf(s))) != null) {
					// Mirrors the width watcher, scaling by width over height and truncating the
					// result.
					getBinding().width.setText(String.valueOf((int) (parsed.intValue() * baseWidth / baseHeight)));
				}
			}

			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
		});

		// Each time the view is created, the selection and the stored preference reset to the
		// standard option.
		updateSelection(1);
	}

	public void updateSelection(int selected) {
		getBinding().highOption.setSelected(selected == 2);
		getBinding().standardOption.setSelected(selected == 1);
		getBinding().customOption.setSelected(selected == 3);
		getBinding().highRadio.setChecked(selected == 2);
		getBinding().standardRadio.setChecked(selected == 1);
		getBinding().customRadio.setChecked(selected == 3);
		getBinding().customInputLayout.setVisibility((selected == 3) ? View.VISIBLE : View.GONE);
		// The badges follow the ad manager's setting for each key and are shown whether or not the
		// option is already unlocked.
		getBinding().highAdBadge.setVisibility(getAdManager().isAdEnabled("ad_reward_high_resolution") ? View.VISIBLE : View.GONE);
		getBinding().customAdBadge.setVisibility(getAdManager().isAdEnabled("ad_reward_custom_resolution") ? View.VISIBLE : View.GONE);
		PrefsUtil.putInt(requireContext(), "resolution", selected);
	}
}
