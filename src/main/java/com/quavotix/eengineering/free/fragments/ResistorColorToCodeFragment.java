/*
 * Lets the user pick a color for each resistor band by tapping color buttons grouped in card
 * views, keeps the picked colors in a ResistorCalculator.ResistorValue, and shows the decoded
 * resistance, tolerance and temperature coefficient. A radio group picks 3 to 6 bands, and
 * applyBandLayout shows or hides the optional trays and labels and sets bandCount, which
 * updateResultText passes to fromBands. onClick finds which card holds the tapped button, stores
 * that button's color without alpha and recomputes the result. Band colors, band count, result
 * text and the checked radio id are saved in onSaveInstanceState, and onCreate reads the colors
 * and count back before onCreateView rebuilds the views.
 */
package com.quavotix.eengineering.free.fragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quavotix.eengineering.free.R;
import com.quavotix.eengineering.free.ResistorCalculator;

import java.text.DecimalFormat;

public class ResistorColorToCodeFragment extends Fragment implements View.OnClickListener
{
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Trays of the optional bands: per onClick, the ThreeBands card feeds band3, FiveBands the
     * tolerance band and SixBands the temperature band, and only these three are shown or hidden
     * by applyBandLayout.
     */
    private CardView cardThreeBands = null;
    private CardView cardFiveBands = null;
    private CardView cardSixBands = null;
    /**
     * Labels that show the picked color of each band, and band4Text shows the multiplier band.
     */
    private TextView band1Text = null;
    private TextView band2Text = null;
    private TextView band3Text = null;
    private TextView band4Text = null;
    private TextView band5Text = null;
    private TextView band6Text = null;
    //saved number of color bands
    private int bandCount = 0;

    private ResistorCalculator calculator = new ResistorCalculator();
    //setup the default values
    private ResistorCalculator.ResistorValue bandValues = new ResistorCalculator()
                                                          .new ResistorValue();

    private TextView resultText = null;
    /**
     * Loaded in onCreate and used as the background of bands that have no picked color.
     */
    private int defaultLineColor = 0;
    /**
     * Alpha bits of the default color, ORed back onto the 24-bit stored colors when they are
     * redrawn after a restore; a default with alpha 0xFF gives 0xFF000000.
     */
    private int colorAlphaMask = 0;
    private String mParam1;
    private String mParam2;

    private Callbacks mListener;

    /**
     * Walks up the parents recursively and returns the id of the first one whose class equals
     * ancestorType exactly, so a subclass does not match; it returns 0 when a null parent is
     * reached.
     */
    private int findAncestorId(View child, Class<? extends ViewGroup> ancestorType)
    {
        ViewParent parent = child.getParent();

        if (parent == null)
            return 0;

        if (parent.getClass() == ancestorType)
            return ((ViewGroup) parent).getId();
        else
            return this.findAncestorId((View) parent, ancestorType);
    }

    /**
     * Clears only labels 1, 2 and 4; labels 3, 5 and 6 get the default color from applyBandLayout
     * when they are shown, and both callers run applyBandLayout right after this method.
     */
    private void resetBandColors()
    {
        //clear to the initial values
        bandValues = new ResistorCalculator().new ResistorValue();

        band1Text.setBackgroundColor(defaultLineColor);
        band2Text.setBackgroundColor(defaultLineColor);
        band4Text.setBackgroundColor(defaultLineColor);
    }

    private void updateResultText()
    {
        try
        {
            // Only ArrayIndexOutOfBoundsException is caught below, so any other exception from
            // fromBands reaches the click handler.
            ResistorCalculator.ResistorValue value = calculator.fromBands(bandValues, bandCount);

            DecimalFormat df = (DecimalFormat) DecimalFormat.getNumberInstance();
            // For example, value 4.7, unit "k" and tolerance 5 with four bands give "4.7kΩ±5%";
            // with six bands the coefficient follows the percent sign with no separator.
            df.applyPattern("#0.##");
            //display Ohm
            String text = df.format(value.value) + value.unit + "\u03A9";

            //display tolerance value
            if (bandCount >= 4)
                text += "\u00b1" + df.format(value.tolerance) + "%";

            //display temperature value
            if (bandCount == 6)
                text += value.tempCoefficient + "ppm/K";

            resultText.setText(text);

        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            // Shown when fromBands cannot decode the current band colors.
            resultText.setText(R.string.Invalidate_value);
        }

    }

    /**
     * Every color button routes to onClick, and the band it sets is decided there from the
     * enclosing card, not from the button id; the first tray registers no Black button and the
     * fifth and sixth trays register only some colors.
     */
    private void bindBandButtons(View view)
    {
        view.findViewById(R.id.btnOneBand_Brown).setOnClickListener(this);
        view.findViewById(R.id.btnOneBand_Red).setOnClickListener(this);
        view.findViewById(R.id.btnOneBand_Orange).setOnClickListener(this);
        view.findViewById(R.id.btnOneBand_Yellow).setOnClickListener(this);
        view.findViewById(R.id.btnOneBand_Green).setOnClickListener(this);
        view.findViewById(R.id.btnOneBand_Blue).setOnClickListener(this);
        view.findViewById(R.id.btnOneBand_Violet).setOnClickListener(this);
        view.findViewById(R.id.btnOneBand_Gray).setOnClickListener(this);
        view.findViewById(R.id.btnOneBand_White).setOnClickListener(this);

        view.findViewById(R.id.btnTwoBands_Black).setOnClickListener(this);
        view.findViewById(R.id.btnTwoBands_Brown).setOnClickListener(this);
        view.findViewById(R.id.btnTwoBands_Red).setOnClickListener(this);
        view.findViewById(R.id.btnTwoBands_Orange).setOnClickListener(this);
        view.findViewById(R.id.btnTwoBands_Yellow).setOnClickListener(this);
        view.findViewById(R.id.btnTwoBands_Green).setOnClickListener(this);
        view.findViewById(R.id.btnTwoBands_Blue).setOnClickListener(this);
        view.findViewById(R.id.btnTwoBands_Violet).setOnClickListener(this);
        view.findViewById(R.id.btnTwoBands_Gray).setOnClickListener(this);
        view.findViewById(R.id.btnTwoBands_White).setOnClickListener(this);

        view.findViewById(R.id.btnThreeBands_Black).setOnClickListener(this);
        view.findViewById(R.id.btnThreeBands_Brown).setOnClickListener(this);
        view.findViewById(R.id.btnThreeBands_Red).setOnClickListener(this);
        view.findViewById(R.id.btnThreeBands_Orange).setOnClickListener(this);
        view.findViewById(R.id.btnThreeBands_Yellow).setOnClickListener(this);
        view.findViewById(R.id.btnThreeBands_Green).setOnClickListener(this);
        view.findViewById(R.id.btnThreeBands_Blue).setOnClickListener(this);
        view.findViewById(R.id.btnThreeBands_Violet).setOnClickListener(this);
        view.findViewById(R.id.btnThreeBands_Gray).setOnClickListener(this);
        view.findViewById(R.id.btnThreeBands_White).setOnClickListener(this);

        view.findViewById(R.id.btnFourBands_Black).setOnClickListener(this);
        view.findViewById(R.id.btnFourBands_Brown).setOnClickListener(this);
        view.findViewById(R.id.btnFourBands_Red).setOnClickListener(this);
        view.findViewById(R.id.btnFourBands_Orange).setOnClickListener(this);
        view.findViewById(R.id.btnFourBands_Yellow).setOnClickListener(this);
        view.findViewById(R.id.btnFourBands_Green).setOnClickListener(this);
        view.findViewById(R.id.btnFourBands_Blue).setOnClickListener(this);
        view.findViewById(R.id.btnFourBands_Violet).setOnClickListener(this);
        view.findViewById(R.id.btnFourBands_Gray).setOnClickListener(this);
        view.findViewById(R.id.btnFourBands_White).setOnClickListener(this);
        view.findViewById(R.id.btnFourBands_Gold).setOnClickListener(this);
        view.findViewById(R.id.btnFourBands_Silver).setOnClickListener(this);

        view.findViewById(R.id.btnFiveBands_Brown).setOnClickListener(this);
        view.findViewById(R.id.btnFiveBands_Red).setOnClickListener(this);
        view.findViewById(R.id.btnFiveBands_Green).setOnClickListener(this);
        view.findViewById(R.id.btnFiveBands_Blue).setOnClickListener(this);
        view.findViewById(R.id.btnFiveBands_Violet).setOnClickListener(this);
        view.findViewById(R.id.btnFiveBands_Gray).setOnClickListener(this);
        view.findViewById(R.id.btnFiveBands_Gold).setOnClickListener(this);
        view.findViewById(R.id.btnFiveBands_Silver).setOnClickListener(this);

        view.findViewById(R.id.btnSixBands_Black).setOnClickListener(this);
        view.findViewById(R.id.btnSixBands_Brown).setOnClickListener(this);
        view.findViewById(R.id.btnSixBands_Red).setOnClickListener(this);
        view.findViewById(R.id.btnSixBands_Orange).setOnClickListener(this);
        view.findViewById(R.id.btnSixBands_Yellow).setOnClickListener(this);
        view.findViewById(R.id.btnSixBands_Green).setOnClickListener(this);
        view.findViewById(R.id.btnSixBands_Blue).setOnClickListener(this);
        view.findViewById(R.id.btnSixBands_Violet).setOnClickListener(this);
        view.findViewById(R.id.btnSixBands_Gray).setOnClickListener(this);


    }

    /**
     * An id that matches no case leaves the visibility and bandCount unchanged, but the result is
     * still reset to "0".
     */
    private void applyBandLayout(int checkedId)
    {
        switch (checkedId)
        {
            //shows 3 bands: band A, B and M
            case R.id.rbnThreeBands:
                // Three bands hide the tolerance tray too, so only the two digit trays and the
                // multiplier tray remain.
                cardThreeBands.setVisibility(View.GONE);
                cardFiveBands.setVisibility(View.GONE);
                cardSixBands.setVisibility(View.GONE);
                band3Text.setVisibility(View.GONE);
                band5Text.setVisibility(View.GONE);
                band6Text.setVisibility(View.GONE);
                bandCount = 3;
                break;
            //shows 4 bands: band A, B, M and Tol
            case R.id.rbnFourBands:
                cardThreeBands.setVisibility(View.GONE);
                // Four bands show the tolerance tray but drop the third digit.
                cardFiveBands.setVisibility(View.VISIBLE);
                cardSixBands.setVisibility(View.GONE);
                band3Text.setVisibility(View.GONE);
                band5Text.setBackgroundColor(defaultLineColor);
                band5Text.setVisibility(View.VISIBLE);
                band6Text.setVisibility(View.GONE);
                bandCount = 4;
                break;
            //shows 5 bands: band A, B, C, M and Tol
            case R.id.rbnFiveBands:
                cardThreeBands.setVisibility(View.VISIBLE);
                cardFiveBands.setVisibility(View.VISIBLE);
                cardSixBands.setVisibility(View.GONE);
                band3Text.setBackgroundColor(defaultLineColor);
                band3Text.setVisibility(View.VISIBLE);
                band5Text.setBackgroundColor(defaultLineColor);
                band5Text.setVisibility(View.VISIBLE);
                band6Text.setVisibility(View.GONE);
                bandCount = 5;
                break;
            //shows 6 bands:  band A, B, C, M, Tol and Tcr
            case R.id.rbnSixBands:
                cardThreeBands.setVisibility(View.VISIBLE);
                cardFiveBands.setVisibility(View.VISIBLE);
                cardSixBands.setVisibility(View.VISIBLE);
                band3Text.setBackgroundColor(defaultLineColor);
                band3Text.setVisibility(View.VISIBLE);
                band5Text.setBackgroundColor(defaultLineColor);
                band5Text.setVisibility(View.VISIBLE);
                band6Text.setBackgroundColor(defaultLineColor);
                band6Text.setVisibility(View.VISIBLE);
                bandCount = 6;
                break;
        }

        // Runs for every call, including a restore, so a restored result must be set after this
        // call.
        resultText.setText("0");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_resistor_color_to_code, container, false);
        cardThreeBands = (CardView)view.findViewById(R.id.card_view_ThreeBands);
        cardFiveBands = (CardView)view.findViewById(R.id.card_view_FiveBands);
        cardSixBands = (CardView)view.findViewById(R.id.card_view_SixBands);
        band1Text = (TextView)view.findViewById(R.id.tvBand1);
        band2Text = (TextView)view.findViewById(R.id.tvBand2);
        band3Text = (TextView)view.findViewById(R.id.tvBand3);
        band4Text = (TextView)view.findViewById(R.id.tvBand4);
        band5Text = (TextView)view.findViewById(R.id.tvBand5);
        band6Text = (TextView)view.findViewById(R.id.tvBand6);
        resultText = (TextView)view.findViewById(R.id.textResult);

        bindBandButtons(view);

        RadioGroup rbnGroup = (RadioGroup)view.findViewById(R.id.radio_group_bands);
        //don't save the state of checked radio button
        rbnGroup.setSaveEnabled(false);

        // getInt yields 0 for a missing key, so a bundle without groupBands takes the default
        // path.
        if (savedInstanceState != null && savedInstanceState.getInt("groupBands") != 0)
        {
            // The change listener is attached only further down, so this check does not call
            // resetBandColors, and the layout is applied explicitly.
            rbnGroup.check(savedInstanceState.getInt("groupBands"));
            applyBandLayout(rbnGroup.getCheckedRadioButtonId());
            // bandValues was filled in onCreate; these lines must follow applyBandLayout, which
            // has just painted labels 3, 5 and 6 with the default color.
            band1Text.setBackgroundColor( this.colorAlphaMask | bandValues.band1);
            band2Text.setBackgroundColor( this.colorAlphaMask | bandValues.band2);
            band3Text.setBackgroundColor( this.colorAlphaMask | bandValues.band3);
            band4Text.setBackgroundColor( this.colorAlphaMask | bandValues.multiplierBand);
            band5Text.setBackgroundColor( this.colorAlphaMask | bandValues.toleranceBand);
            band6Text.setBackgroundColor( this.colorAlphaMask | bandValues.tempCoefficientBand);
            // Must come after applyBandLayout, which set the text to "0".
            resultText.setText(savedInstanceState.getCharSequence("textResult"));
        }
        else
        {
            //setting up the default parameters
            rbnGroup.check(R.id.rbnFourBands);
            // Clears the band colors before the default four-band layout is applied.
            resetBandColors();
            applyBandLayout(rbnGroup.getCheckedRadioButtonId());
        }

        // Attached after the initial check so that restoring or defaulting the layout does not
        // wipe the restored colors.
        rbnGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int selectedBandsCheckedButtonId)
            {
                // Changing the band count discards every picked color.
                resetBandColors();
                applyBandLayout(selectedBandsCheckedButtonId);
            }
        });

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        //save default line color to reset to default
        defaultLineColor = ContextCompat.getColor(getActivity(), R.color.default_resistor_line_color);
        //keep only the alpha channel of the default color
        this.colorAlphaMask =  this.defaultLineColor & 0xFF000000;

        //get old value
        if (savedInstanceState != null)
        {
            // Runs before onCreateView, which redraws the labels from bandValues; these keys must
            // match the ones written in onSaveInstanceState.
            bandCount = savedInstanceState.getInt("countBands");
            bandValues.band1 = savedInstanceState.getInt("colorBand1");
            bandValues.band2 = savedInstanceState.getInt("colorBand2");
            bandValues.band3 = savedInstanceState.getInt("colorBand3");
            bandValues.multiplierBand = savedInstanceState.getInt("colorBandMul");
            bandValues.toleranceBand = savedInstanceState.getInt("colorBandAdm");
            bandValues.tempCoefficientBand = savedInstanceState.getInt("colorBandTcr");
        }

    }

    @Override
    public void onDetach()
    {
        super.onDetach();

        //clean callback for listener
        mListener = null;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        //save the band colors
        outState.putInt("colorBand1", bandValues.band1);
        outState.putInt("colorBand2", bandValues.band2);
        outState.putInt("colorBand3", bandValues.band3);
        outState.putInt("colorBandMul", bandValues.multiplierBand);
        outState.putInt("colorBandAdm", bandValues.toleranceBand);
        outState.putInt("colorBandTcr", bandValues.tempCoefficientBand);
        outState.putInt("countBands", bandCount);

        if (resultText != null)
        {
            outState.putCharSequence("textResult", resultText.getText());
        }

        // The radio group is found through the activity rather than through this fragment's view;
        // if it is not found, groupBands is not written and a restore falls back to the default
        // four-band layout.
        RadioGroup rbnGroup = (RadioGroup)getActivity().findViewById(R.id.radio_group_bands);
        if (rbnGroup != null)
        {
            outState.putInt("groupBands", rbnGroup.getCheckedRadioButtonId());
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState)
    {
        super.onViewStateRestored(savedInstanceState);

    }


    /**
     * Declares no methods, and mListener of this type is only cleared in onDetach.
     */
    public interface Callbacks
    {

    }
    @Override
    public void onClick(View v)
    {
        //parent band view (tray)
        int parentViewId = findAncestorId(v, CardView.class);
        //get color from selected band button
        int color = ( (ColorDrawable)v.getBackground() ).getColor();

        //band values are stored without the alpha channel
        switch (parentViewId)
        {
            case R.id.card_view_OneBand:
                band1Text.setBackgroundColor(color);
                // Only the low 24 bits are kept, so 0xFFA52A2A is stored as 0x00A52A2A; the label
                // itself still gets the full color.
                bandValues.band1 =  color & 0x00FFFFFF;
                break;

            case R.id.card_view_TwoBands:
                band2Text.setBackgroundColor(color);
                bandValues.band2 = color & 0x00FFFFFF;
                break;

            case R.id.card_view_ThreeBands:
                band3Text.setBackgroundColor(color);
                bandValues.band3 = color & 0x00FFFFFF;
                break;

            case R.id.card_view_FourBands:
                band4Text.setBackgroundColor(color);
                bandValues.multiplierBand = color & 0x00FFFFFF;
                break;

            case R.id.card_view_FiveBands:
                band5Text.setBackgroundColor(color);
                bandValues.toleranceBand = color & 0x00FFFFFF;
                break;

            case R.id.card_view_SixBands:
                band6Text.setBackgroundColor(color);
                bandValues.tempCoefficientBand = color & 0x00FFFFFF;
                break;

        }

        // Runs even when the tapped button sits in no known card, in which case no band changes.
        updateResultText();
    }


    @Override
    public void onResume()
    {
        super.onResume();
    }
}
