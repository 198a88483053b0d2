/*
 * Converts in both directions between a wire diameter and its cross-sectional area, scaled by an
 * optional conductor count, and shows the awgFromDiameter result in awgnTextView. Editing either
 * field runs its TextWatcher, which writes the opposite field; the shared updating flag stops that
 * programmatic write from firing the other watcher in turn. currentInputEditField records which of
 * the two fields was edited last, so a change to the quantity or to either unit spinner resets
 * that field's text to rerun its calculation. The gauge text survives recreation through the
 * "AWGR" bundle key.
 */
package com.quavotix.eengineering.free.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.quavotix.eengineering.free.R;
import com.quavotix.eengineering.free.wire.WireConversions;
import com.quavotix.eengineering.free.wire.WireConversions.WireUnit;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

public class WireDiameterFragment extends Fragment implements AdapterView.OnItemSelectedListener {
    // the fragment argument keys
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * NumberFormat.getNumberInstance uses the default locale, and the cast is needed for
     * applyPattern; the instance keeps whichever pattern was applied last, so each output applies
     * its own pattern first.
     */
    private DecimalFormat numberFormat = (DecimalFormat) NumberFormat.getNumberInstance();
    /**
     * setText fires a field's TextWatcher synchronously, so without this flag the diameter and
     * area watchers would keep rewriting each other.
     */
    private boolean updating = false;
    /**
     * The locale's decimal separator, replaced with "." before Double.parseDouble, which accepts
     * only a dot; with a comma locale "1,5" becomes "1.5".
     */
    private String decimalSeparator;
    private String mParam1;
    private String mParam2;
    private TextView awgnTextView;
    private EditText quantityInputText;
    private EditText diameterInputText;
    private EditText crossSectionInputText;
    private Spinner diameterSpinner;
    private Spinner areaSpinner;
    private WireDiameterListener mListener;
    /**
     * Zero matches neither field id, so quantity and spinner changes do nothing until the user has
     * typed in the diameter or area field.
     */
    private int currentInputEditField = 0;


    public WireDiameterFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_conductor_wire_diameter_cross_section, container, false);

        // get the decimal separator character to use later
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        // DecimalFormatSymbols built with no argument uses the default locale, the same locale
        // numberFormat writes its output in.
        decimalSeparator = String.valueOf(symbols.getDecimalSeparator());

        // get a reference to the views we need
        diameterSpinner = root.findViewById(R.id.spnDiameterCrossSectionInputDiameter);
        areaSpinner = root.findViewById(R.id.spnDiameterCrossSectionInputCrossSectionalArea);
        awgnTextView = root.findViewById(R.id.tvAWGNumber);
        quantityInputText = root.findViewById(R.id.edtDiameterCrossSectionInputDiameterQuantity);
        diameterInputText = root.findViewById(R.id.edtDiameterCrossSectionInputDiameter);
        crossSectionInputText = root.findViewById(R.id.edtDiameterCrossSectionInputCrossSectionalArea);

        // we need to track changes in the Diameter input field
        diameterInputText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Returns when the text change came from the area watcher's own setText.
                if (updating) return;

                updating = true;
                currentInputEditField = R.id.edtDiameterCrossSectionInputDiameter;
                String diameterString = diameterInputText.getText().toString();

                // The early return bypasses the finally block below, so updating has to be reset
                // by hand here or every watcher would stay disabled.
                if (diameterString.isEmpty()) {
                    crossSectionInputText.setText("");
                    awgnTextView.setText("");
                    updating = false;
                    return;
                }
                // The spinners must hold String items for this cast; stripping "²" turns an area
                // unit like "mm²" into "mm" so it can be compared with the diameter unit.
                String diameterSpinnerStringValue = (String) diameterSpinner.getSelectedItem();
                String areaSpinnerStringValue = (String) areaSpinner.getSelectedItem();
                // remove the square from the area spinner value if it's there
                areaSpinnerStringValue = areaSpinnerStringValue.replace("²", "");

                try {
                    // An empty quantity counts as 1; text that does not parse throws, the catch
                    // below swallows it, and the outputs keep their previous values.
                    double quantity = 0.0;
                    String quantityString = quantityInputText.getText().toString();

                    // if there is no quantity entered, use "1" as the quantity value
                    if (quantityString.isEmpty())
                        quantity = 1;
                    else
                        quantity = Double.parseDouble(quantityString.replace(decimalSeparator, "."));

                    double diameterValue = Double.parseDouble(diameterString.replace(decimalSeparator, "."));
                    // The area is taken to be in the diameter unit squared, which is why the step
                    // below converts only when the two spinner units differ.
                    double area = WireConversions.circularArea(diameterValue, quantity);
                    // Any diameter unit other than "mm" is passed as INCH.
                    double awgnValue = WireConversions.awgFromDiameter(diameterValue, ((diameterSpinnerStringValue.equals("mm")) ?
                            WireUnit.MM : WireUnit.INCH));

                    // see if the input unit needs converting
                    if (!diameterSpinnerStringValue.equals(areaSpinnerStringValue)) {
                        // convert from mm to inch
                        if (areaSpinnerStringValue.equals("inch"))
                            area = WireConversions.convertLength(area, WireUnit.MM2, WireUnit.INCH2);
                        else if (areaSpinnerStringValue.equals("mm"))
                            area = WireConversions.convertLength(area, WireUnit.INCH2, WireUnit.MM2);
                    }
                    //set the output values
                    numberFormat.applyPattern("#0.####");
                    // "#0.####" gives at most four decimals, e.g. 0.785398 becomes "0.7854",
                    // written with the locale separator so it parses back through the same
                    // replace; this setText fires the area watcher, which returns at once because
                    // updating is set.
                    crossSectionInputText.setText(numberFormat.format(area));
                    // A positive value is printed as a whole number, e.g. 24.3 gives "24"; zero or
                    // below is formatted by leadingZeros instead.
                    if (awgnValue > 0) {
                        numberFormat.applyPattern("#0");
                        awgnTextView.setText(numberFormat.format(awgnValue));
                    } else
                        awgnTextView.setText(WireConversions.leadingZeros(awgnValue));
                } catch (Exception ignored) {
                } finally {
                    // Resetting in finally keeps the watchers live even when parsing or conversion
                    // throws.
                    updating = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // we need to track changes in the Cross-section input field
        crossSectionInputText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Ignores changes written by the diameter watcher while it holds the flag.
                if (updating) return;

                updating = true;
                currentInputEditField = R.id.edtDiameterCrossSectionInputCrossSectionalArea;
                String areaString = crossSectionInputText.getText().toString();

                // Clearing the area clears the diameter and gauge too, and the flag is reset by
                // hand because this return skips the finally block.
                if (areaString.isEmpty()) {
                    diameterInputText.setText("");
                    awgnTextView.setText("");
                    updating = false;
                    return;
                }
                // Same String cast and "²" stripping as in the diameter watcher, so the two unit
                // names compare directly.
                String diameterSpinnerStringValue = (String) diameterSpinner.getSelectedItem();
                String areaSpinnerStringValue = (String) areaSpinner.getSelectedItem();
                // remove the square from the area spinner value if it's there
                areaSpinnerStringValue = areaSpinnerStringValue.replace("²", "");
                // An empty quantity means 1; unparsable input is swallowed by the catch and leaves
                // the diameter field unchanged.
                try {
                    double quantity = 0.0;
                    String quantityString = quantityInputText.getText().toString();

                    // if there is no quantity entered, use "1" as the quantity value
                    if (quantityString.isEmpty())
                        quantity = 1;
                    else
                        quantity = Double.parseDouble(quantityString.replace(decimalSeparator, "."));

                    double areaValue = Double.parseDouble(areaString.replace(decimalSeparator, "."));
                    // The diameter comes out in the area's unit and is converted to the diameter
                    // spinner's unit only when the two differ.
                    double diameter = WireConversions.diameterFromArea(areaValue, quantity);
                    // see if the output unit needs converting
                    if (!diameterSpinnerStringValue.equals(areaSpinnerStringValue)) {
                        // convert from mm to inch
                        if (diameterSpinnerStringValue.equals("inch"))
                            diameter = WireConversions.convertLength(diameter, WireUnit.MM, WireUnit.INCH);
                        else if (diameterSpinnerStringValue.equals("mm"))
                            diameter = WireConversions.convertLength(diameter, WireUnit.INCH, WireUnit.MM);
                    }
                    // If the diameter unit is neither "mm" nor "inch" this stays 0, which sends
                    // the gauge display down the leadingZeros branch.
                    double awgnValue = 0.0;
                    if (diameterSpinnerStringValue.equals("mm"))
                        awgnValue = WireConversions.awgFromDiameter(diameter, WireUnit.MM);
                    else if (diameterSpinnerStringValue.equals("inch"))
                        awgnValue = WireConversions.awgFromDiameter(diameter, WireUnit.INCH);
                    //set the output values
                    numberFormat.applyPattern("#0.####");
                    // Writing the diameter fires its watcher, which returns immediately because
                    // updating is still true.
                    diameterInputText.setText(numberFormat.format(diameter));
                    if (awgnValue > 0) {
                        numberFormat.applyPattern("#0");
                        awgnTextView.setText(numberFormat.format(awgnValue));
                    } else
                        awgnTextView.setText(WireConversions.leadingZeros(awgnValue));
                } catch (Exception ignored) {
                } finally {
                    // Always re-enables both watchers, including after a swallowed exception.
                    updating = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // the value in the lastly edited input field should be thee value of the
        //current change
        quantityInputText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Quantity text written while another watcher runs is ignored.
                if (updating)
                    return;
                // Setting a field to its own text fires that field's watcher with updating false,
                // so the last-edited field recomputes its partner with the new quantity.
                switch (currentInputEditField) {
                    case R.id.edtDiameterCrossSectionInputDiameter:
                        diameterInputText.setText(diameterInputText.getText());
                        break;
                    case R.id.edtDiameterCrossSectionInputCrossSectionalArea:
                        crossSectionInputText.setText(crossSectionInputText.getText());
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The fragment handles selections from both unit spinners through onItemSelected below.
        diameterSpinner.setOnItemSelectedListener(this);
        areaSpinner.setOnItemSelectedListener(this);
        // Only the gauge text is restored from the bundle, under the key written in
        // onSaveInstanceState.
        if (savedInstanceState != null)
            awgnTextView.setText(savedInstanceState.getString("AWGR"));
        return root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    // release the listener reference
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // awgnTextView is assigned only in onCreateView, so it is null if the view was never
        // created.
        if (awgnTextView != null)
            outState.putString("AWGR", awgnTextView.getText().toString());
    }

    /**
     * A unit change reruns the last-edited field's calculation by resetting its text; before any
     * field is edited currentInputEditField is 0 and nothing happens, including the initial
     * selection a spinner reports when laid out.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (currentInputEditField) {
            case R.id.edtDiameterCrossSectionInputDiameter:
                diameterInputText.setText(diameterInputText.getText());
                break;
            case R.id.edtDiameterCrossSectionInputCrossSectionalArea:
                crossSectionInputText.setText(crossSectionInputText.getText());
                break;
        }
    }

    /**
     * Nothing needs recomputing when a spinner loses its selection.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Listener interface; currently declares no methods.
     */
    public interface WireDiameterListener {
    }
}
