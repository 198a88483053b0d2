/*
 * Shows one temperature in nine scales at once. Each EditText gets a TemperatureTextWatcher bound
 * to its TemperatureUnit, and an edit in any field is parsed, converted by TemperatureConverter
 * and written into the other eight fields. A static updating flag keeps the setText calls of one
 * conversion from starting further conversions. An empty field clears all of them and unparseable
 * text puts an error on the edited field. Only the Celsiy text is carried across a recreation, and
 * restoring it refills the rest through its watcher.
 */
package com.quavotix.eengineering.free.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quavotix.eengineering.free.R;
import com.quavotix.eengineering.free.units.TemperatureConverter;
import com.quavotix.eengineering.free.units.TemperatureConverter.TemperatureUnit;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

public class TemperatureConverterFragment extends Fragment{

    // Set while the fields are being filled, so their watchers do not react to it
    private static boolean updating  = false;

    private TemperatureListener listener;
    private EditText celsiusField;
    private EditText fahrenheitField;
    private EditText kelvinField;
    private EditText reaumurField;
    private EditText rankineField;
    private EditText newtonField;
    private EditText romerField;
    private EditText delisleField;
    private EditText planckField;

    private String firstParam;
    private String secondParam;


    private String decimalSeparator;
    private DecimalFormat decimalFormat = (DecimalFormat)NumberFormat.getNumberInstance();

    public interface TemperatureListener{

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_converter_temperature, container, false);
        // Each field gets its watcher straight after lookup; none can fire before all nine are
        // set, because no text is written until the restore below.
        celsiusField = (EditText)view.findViewById(R.id.edtTemperatureConverterCelsiy);
        celsiusField.addTextChangedListener(new TemperatureTextWatcher(getContext(), celsiusField, TemperatureUnit.Celsiy));
        fahrenheitField = (EditText)view.findViewById(R.id.edtTemperatureConverterFahrenheit);
        fahrenheitField.addTextChangedListener(new TemperatureTextWatcher(getContext(), fahrenheitField, TemperatureUnit.Fahrenheit));
        kelvinField = (EditText)view.findViewById(R.id.edtTemperatureConverterKelvin);
        kelvinField.addTextChangedListener(new TemperatureTextWatcher(getContext(), kelvinField, TemperatureUnit.Kelvin));
        reaumurField = (EditText)view.findViewById(R.id.edtTemperatureConverterReaumur);
        reaumurField.addTextChangedListener(new TemperatureTextWatcher(getContext(), reaumurField, TemperatureUnit.Reaumur));
        rankineField = (EditText)view.findViewById(R.id.edtTemperatureConverterRankine);
        rankineField.addTextChangedListener(new TemperatureTextWatcher(getContext(), rankineField, TemperatureUnit.Rankine));
        newtonField = (EditText)view.findViewById(R.id.edtTemperatureConverterNewton);
        newtonField.addTextChangedListener(new TemperatureTextWatcher(getContext(), newtonField, TemperatureUnit.Newton));
        romerField = (EditText)view.findViewById(R.id.edtTemperatureConverterRomer);
        romerField.addTextChangedListener(new TemperatureTextWatcher(getContext(), romerField, TemperatureUnit.Romer));
        delisleField = (EditText)view.findViewById(R.id.edtTemperatureConverterDelisle);
        delisleField.addTextChangedListener(new TemperatureTextWatcher(getContext(), delisleField, TemperatureUnit.Delisle));
        planckField = (EditText)view.findViewById(R.id.edtTemperatureConverterPlanck);
        planckField.addTextChangedListener(new TemperatureTextWatcher(getContext(), planckField, TemperatureUnit.Planck));

        // Needed by the watchers, which already run when the saved value is restored below
        decimalSeparator = String.valueOf(new DecimalFormatSymbols().getDecimalSeparator());

        // Restores the Celsiy text; its watcher then derives the other eight values from it, or
        // clears them all if the saved text is empty.
        if (savedInstanceState != null) {
            celsiusField.setText(savedInstanceState.getString("Celsiy"));
        }

        return view;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Null when the view was never created, in which case no value is saved.
        if (celsiusField != null)
            savedInstanceState.putString("Celsiy", celsiusField.getText().toString());
    }

    /**
     * Converts the edited field's value, read in that field's unit, into every other scale;
     * onTextChanged holds all the work.
     */
    private class TemperatureTextWatcher implements android.text.TextWatcher {
        private EditText sourceField;
        private TemperatureUnit unit;
        private Context context;
        public TemperatureTextWatcher(Context context, EditText field, TemperatureUnit unit) {
            this.sourceField = field;
            this.context = context;
            this.unit = unit;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Because updating is static, a conversion in progress in one instance of this
            // fragment also makes the watchers of any other instance return here until it
            // finishes.
            if (updating) return;

            updating = true;
            // Clearing writes to every field while updating is true, so none of their watchers
            // respond.
            if (s.length() == 0) {
                celsiusField.setText("");
                fahrenheitField.setText("");
                kelvinField.setText("");
                reaumurField.setText("");
                rankineField.setText("");
                newtonField.setText("");
                romerField.setText("");
                delisleField.setText("");
                planckField.setText("");
                updating = false;
                return;
            }
            String valueString = s.toString();
            double convertedValue;
            try {
                // The locale separator is swapped for "." first, so "36,6" becomes 36.6 where the
                // separator is ","; a parse failure throws before any field changes.
                convertedValue = Double.parseDouble(valueString.replace(decimalSeparator, "."));
                decimalFormat.applyPattern("#0.###############");

                // Every field except the source is rewritten, so the text being typed is never
                // reformatted under the user, and each value comes straight from the parsed input.
                if (sourceField != celsiusField) celsiusField.setText(decimalFormat.format(TemperatureConverter.convertTemperature(convertedValue,
                        unit, TemperatureUnit.Celsiy)));
                if (sourceField != fahrenheitField) fahrenheitField.setText(decimalFormat.format(TemperatureConverter.convertTemperature(convertedValue,
                        unit, TemperatureUnit.Fahrenheit)));
                if (sourceField != kelvinField) kelvinField.setText(decimalFormat.format(TemperatureConverter.convertTemperature(convertedValue, unit,
                        TemperatureUnit.Kelvin)));
                if (sourceField != reaumurField) reaumurField.setText(decimalFormat.format(TemperatureConverter.convertTemperature(convertedValue, unit,
                        TemperatureUnit.Reaumur)));
                if (sourceField != rankineField) rankineField.setText(decimalFormat.format(TemperatureConverter.convertTemperature(convertedValue, unit,
                        TemperatureUnit.Rankine)));
                if (sourceField != newtonField) newtonField.setText(decimalFormat.format(TemperatureConverter.convertTemperature(convertedValue, unit,
                        TemperatureUnit.Newton)));
                if (sourceField != romerField) romerField.setText(decimalFormat.format(TemperatureConverter.convertTemperature(convertedValue, unit,
                        TemperatureUnit.Romer)));
                if (sourceField != delisleField) delisleField.setText(decimalFormat.format(TemperatureConverter.convertTemperature(convertedValue, unit,
                        TemperatureUnit.Delisle)));
                // Planck is written with String.valueOf instead of the shared pattern:
                // Double.toString always uses "." and switches to E notation for magnitudes below
                // 10^-3 or at least 10^7, so such values show as, for example, "1.0E-5".
                if (sourceField != planckField) planckField.setText(String.valueOf(TemperatureConverter.convertTemperature(convertedValue, unit,
                        TemperatureUnit.Planck)));
            } catch (Exception et) {
                // Catches any exception from parsing or converting; the other fields keep their
                // old values and the edited field shows the error text.
                sourceField.setError(context.getString(R.string.Invalidate_value));
            } finally {
                // Always releases the static guard, whether the conversion succeeded or failed.
                updating = false;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
