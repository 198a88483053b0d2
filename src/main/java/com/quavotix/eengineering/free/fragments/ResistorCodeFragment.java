/*
 * Turns a typed resistance, a unit, a tolerance and a temperature coefficient into resistor color
 * bands, painted as background colors of six TextViews. band1Text and band2Text hold the first
 * digits, band3Text the third digit, band4Text the multiplier, band5Text the tolerance and
 * band6Text the temperature coefficient. The band-count radio group sets bandCount and which of
 * those views are shown. onClick passes the inputs and bandCount to ResistorCalculator.toBands and
 * paints the result. The band colors, the count and the checked radio id are saved in the Bundle;
 * onCreate reloads the colors before onCreateView repaints them.
 */
package com.quavotix.eengineering.free.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.quavotix.eengineering.free.R;
import com.quavotix.eengineering.free.ResistorCalculator;

public class ResistorCodeFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    private String mParam1;
    private String mParam2;
    private ResistorCodeListener listener;

    private TextView band1Text = null;
    private TextView band2Text = null;
    private TextView band3Text = null;
    private TextView band4Text = null;
    private TextView band5Text = null;
    private TextView band6Text = null;
    /**
     * Set only by updateBandCount and the state restore; onClick reads it to decide how many bands
     * to paint.
     */
    private int bandCount = 0;

    private ResistorCalculator colorCodec = new ResistorCalculator();
    /**
     * Holds the colors currently shown. onClick replaces it with each result, and resetBands
     * replaces it with a fresh instance.
     */
    private ResistorCalculator.ResistorValue bands = new ResistorCalculator().new ResistorValue();

    private int lineColor = 0;
    /**
     * Only the alpha byte of lineColor. Each computed color is ORed with it, e.g. 0x00FF0000 |
     * 0xFF000000 gives 0xFFFF0000, so the bands get the line color's opacity.
     */
    private int alphaMask = 0;

    private Spinner ppmSpinner = null;
    private Spinner ohmsSpinner = null;
    private Spinner toleranceSpinner = null;
    private EditText valueInput = null;

    /**
     * Clears only band1, band2 and the multiplier view; the other band views are recolored by
     * updateBandCount when they become visible.
     */
    private void resetBands() {
        // Reset band colors and tolerance selection
        bands = new ResistorCalculator().new ResistorValue();

        band1Text.setBackgroundColor(lineColor);
        band2Text.setBackgroundColor(lineColor);
        band4Text.setBackgroundColor(lineColor);

        toleranceSpinner.setSelection(2);
    }

    /**
     * whichBtn must be one of the four band-count radio ids, otherwise nothing changes, including
     * bandCount.
     */
    private void updateBandCount(int whichBtn) {
        // Show or hide bands for the selected band count
        switch (whichBtn) {
            case R.id.rbnFourBandsCode:
                band3Text.setVisibility(View.GONE);
                band5Text.setBackgroundColor(lineColor);
                band5Text.setVisibility(View.VISIBLE);
                band6Text.setVisibility(View.GONE);
                bandCount = 4;
                break;

            case R.id.rbnThreeBandsCode:
                band3Text.setVisibility(View.GONE);
                band5Text.setVisibility(View.GONE);
                band6Text.setVisibility(View.GONE);
                // A three-band code has no tolerance band, so the tolerance spinner is moved to
                // position 0.
                toleranceSpinner.setSelection(0);
                bandCount = 3;
                break;

            case R.id.rbnFiveBandsCode:
                band3Text.setBackgroundColor(lineColor);
                band3Text.setVisibility(View.VISIBLE);
                band5Text.setBackgroundColor(lineColor);
                band5Text.setVisibility(View.VISIBLE);
                band6Text.setVisibility(View.GONE);
                bandCount = 5; // set 5 bands
                break;

            case R.id.rbnSixBandsCode:
                band3Text.setBackgroundColor(lineColor);
                band3Text.setVisibility(View.VISIBLE);
                band5Text.setBackgroundColor(lineColor);
                band5Text.setVisibility(View.VISIBLE);
                band6Text.setBackgroundColor(lineColor);
                band6Text.setVisibility(View.VISIBLE);
                bandCount = 6; // set 6 bands
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentLayout = inflater.inflate(R.layout.fragment_resistor_code_to_color, container, false);

        // Get band textviews
        band1Text = (TextView) fragmentLayout.findViewById(R.id.tvBand1Code);
        band2Text = (TextView) fragmentLayout.findViewById(R.id.tvBand2Code);
        band3Text = (TextView) fragmentLayout.findViewById(R.id.tvBand3Code);
        band4Text = (TextView) fragmentLayout.findViewById(R.id.tvBand4Code);
        band5Text = (TextView) fragmentLayout.findViewById(R.id.tvBand5Code);
        band6Text = (TextView) fragmentLayout.findViewById(R.id.tvBand6Code);

        RadioGroup group = (RadioGroup) fragmentLayout.findViewById(R.id.to_value_radio_group_bands_code);
        // The group's automatic state restore is off; the checked id is saved as "groupBandsCode"
        // and re-checked by hand below.
        group.setSaveEnabled(false);

        // Get calculate button
        Button btn = (Button) fragmentLayout.findViewById(R.id.btnCalcCodeToColor);
        btn.setOnClickListener(this);

        // Get controls and set event listeners
        valueInput = (EditText) fragmentLayout.findViewById(R.id.edtResistorValue);

        ohmsSpinner = (Spinner) fragmentLayout.findViewById(R.id.spnSelectOhms);
        ohmsSpinner.setOnItemSelectedListener(this);

        toleranceSpinner = (Spinner) fragmentLayout.findViewById(R.id.spnSelectTolerance);
        toleranceSpinner.setSelection(2);
        toleranceSpinner.setOnItemSelectedListener(this);

        ppmSpinner = (Spinner) fragmentLayout.findViewById(R.id.spnSelectPPMK);
        ppmSpinner.setOnItemSelectedListener(this);

        // Check if we have saved data to display
        if (savedInstanceState != null) {
            int checkedButton = savedInstanceState.getInt("groupBandsCode");
            // getInt returns 0 when the key is missing, for example when onSaveInstanceState could
            // not find the group in the activity. The code then falls back to the four-band
            // default.
            if (checkedButton != 0) {
                group.check(checkedButton);

                updateBandCount(checkedButton);


                // bands was already filled from the Bundle in onCreate, which runs before
                // onCreateView.
                band1Text.setBackgroundColor(bands.band1 | alphaMask);
                band2Text.setBackgroundColor(bands.band2 | alphaMask);

                band3Text.setBackgroundColor(bands.band3 | alphaMask);
                band4Text.setBackgroundColor(bands.multiplierBand | alphaMask);
                band5Text.setBackgroundColor(bands.toleranceBand | alphaMask);
                band6Text.setBackgroundColor(bands.tempCoefficientBand | alphaMask);
            }
            else {
                group.check(R.id.rbnFourBandsCode);
                resetBands();
                updateBandCount(group.getCheckedRadioButtonId());
            }
        }
        else {
            // Set default 4 bands
            group.check(R.id.rbnFourBandsCode);

            resetBands();
            updateBandCount(group.getCheckedRadioButtonId());
        }

        // Attached after the initial check() calls, so restoring a saved selection does not
        // trigger resetBands and wipe the restored colors.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                resetBands();
                updateBandCount(checkedId);
            }
        });

        return fragmentLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString("param1");
            mParam2 = getArguments().getString("param2");
        }

        lineColor = ContextCompat.getColor(getActivity(), R.color.default_resistor_line_color);
        // Keeps only the top byte, Android's ARGB alpha channel.
        alphaMask = lineColor & 0xFF000000;

        if (savedInstanceState != null) {
            // Recover saved state
            bandCount = savedInstanceState.getInt("countBandsCode");

            bands.band1 = savedInstanceState.getInt("colorBand1Code");
            bands.band2 = savedInstanceState.getInt("colorBand2Code");
            bands.band3 = savedInstanceState.getInt("colorBand3Code");
            bands.multiplierBand = savedInstanceState.getInt("colorBandMulCode");
            bands.toleranceBand = savedInstanceState.getInt("colorBandAdmCode");
            bands.tempCoefficientBand = savedInstanceState.getInt("colorBandTcrCode");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle savedState) {
        super.onSaveInstanceState(savedState);

        savedState.putInt("colorBand1Code", bands.band1);
        savedState.putInt("colorBand2Code", bands.band2);
        savedState.putInt("colorBand3Code", bands.band3);
        savedState.putInt("colorBandMulCode", bands.multiplierBand);
        savedState.putInt("colorBandAdmCode", bands.toleranceBand);
        savedState.putInt("colorBandTcrCode", bands.tempCoefficientBand);
        savedState.putInt("countBandsCode", bandCount);

        // Looked up through the activity, so the id is saved only when the fragment's view is
        // attached there.
        RadioGroup group = (RadioGroup) getActivity().findViewById(R.id.to_value_radio_group_bands_code);
        if (group != null) {
            savedState.putInt("groupBandsCode", group.getCheckedRadioButtonId());
        }
    }

    /**
     * Spinner changes have no immediate effect; the new selections are read on the next click.
     */
    @Override
    public void onItemSelected(AdapterView<?> parentView, View childView,
                               int position, long id) {}

    @Override
    public void onNothingSelected(AdapterView<?> parentView) {
    }

    @Override
    public void onClick(View view) {
        int band1Color;
        int band2Color;
        int band3Color;
        int bandMulColor;
        int bandAdmColor;
        int bandTcrColor;

        String strValue = valueInput.getText().toString();

        try {
            bands.value = Double.parseDouble(strValue);
            // Removes the Ω sign from the unit item, so an item such as "kΩ" becomes "k".
            bands.unit = ((String) ohmsSpinner.getSelectedItem()).replace("Ω", "");
            String admText = (String) toleranceSpinner.getSelectedItem();
            // For an item shaped like "±5%" this leaves "5". A single-character item would make
            // substring throw and reach the generic catch.
            String admString = admText.substring(1, admText.length() - 1); // strip first and last characters

            bands.tolerance = Double.parseDouble(admString);
            bands.tempCoefficient = Integer.parseInt((String) ppmSpinner.getSelectedItem());
            // bands is changed in place before this call, so a parse failure on a later line
            // leaves the earlier fields already updated.
            ResistorCalculator.ResistorValue calculatedBands = colorCodec.toBands(bands, bandCount);

            // Apply calculated band colors
            band1Color = calculatedBands.band1;
            band1Text.setBackgroundColor(band1Color | alphaMask);

            band2Color = calculatedBands.band2;
            band2Text.setBackgroundColor(band2Color | alphaMask);

            bandMulColor = calculatedBands.multiplierBand;
            band4Text.setBackgroundColor(bandMulColor | alphaMask);

            // The band thresholds nest: tolerance is painted from four bands, the third digit from
            // five, and the temperature coefficient only at six.
            if (bandCount > 3) {
                bandAdmColor = calculatedBands.toleranceBand;
                band5Text.setBackgroundColor(bandAdmColor | alphaMask);

                if (bandCount > 4) {
                    band3Color = calculatedBands.band3;
                    band3Text.setBackgroundColor(band3Color | alphaMask);

                    if (bandCount == 6) {
                        bandTcrColor = calculatedBands.tempCoefficientBand;
                        band6Text.setBackgroundColor(bandTcrColor | alphaMask);
                    }
                }
            }
            // Keeping the result lets onSaveInstanceState persist the colors now on screen.
            bands = calculatedBands;
        }
        catch (NumberFormatException nfe) {
            // Any NumberFormatException, from the value or from the tolerance or ppm texts, only
            // moves focus to the value field and leaves the colors unchanged.
            valueInput.requestFocus();
        }
        catch (Exception oe) {
            return;
        }
    }

    /**
     * Declares no methods.
     */
    public interface ResistorCodeListener {}
}
