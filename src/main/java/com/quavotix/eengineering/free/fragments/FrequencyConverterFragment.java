/*
 * Keeps three linked fields, frequency, period and wavelength, in step: typing in any one
 * recomputes the other two through PhysicsFormulas. Each field is read and written in the prefix
 * picked on its own spinner. Each field has its own ConversionWatcher, and all three watchers
 * share the updating flag, decimalSeparator and decimalFormat of the fragment. onCreateView must
 * run before any watcher or spinner callback, since both read the views it stores. Picking a
 * prefix on a spinner re-sets that field's text, which sends the same path through the watcher
 * again.
 */
package com.quavotix.eengineering.free.fragments;

import android.content.Context;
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

import com.quavotix.eengineering.free.R;
import com.quavotix.eengineering.free.calc.EngValue;
import com.quavotix.eengineering.free.formulas.PhysicsFormulas;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

public class FrequencyConverterFragment extends Fragment implements AdapterView.OnItemSelectedListener {

    // the fragment initialization parameters
    private String param1;
    private String param2;

    private FrequencyConverterListener listener;

    private EditText frequencyEdit;
    private EditText periodEdit;
    private EditText wavelengthEdit;

    private Spinner frequencySpinner;
    private Spinner periodSpinner;
    private Spinner wavelengthSpinner;

    /**
     * Default-locale decimal separator. Typed text has it swapped for '.' before
     * Double.parseDouble, which accepts only '.'; with ',' as separator, "1,5" is parsed as 1.5.
     */
    private String decimalSeparator;

    // prevents the watchers from reacting to the text they set themselves
    private boolean updating = false;

    /**
     * Shared by all three watchers. It formats with the default locale's symbols, so written
     * results carry the same separator that input is read with.
     */
    private DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance();

    public FrequencyConverterFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calculators_frequency_converter, container, false);

        frequencyEdit = view.findViewById(R.id.edtCalculatorsFrequency);
        periodEdit = view.findViewById(R.id.edtCalculatorsPeriod);
        wavelengthEdit = view.findViewById(R.id.edtCalculatorsWaveLength);

        frequencySpinner = view.findViewById(R.id.spnSelectFrequency);
        periodSpinner = view.findViewById(R.id.spnSelectPeriod);
        wavelengthSpinner = view.findViewById(R.id.spnSelectWavelength);

        // Each watcher is given the field it listens to, so onTextChanged can tell which of the
        // three was edited and treat it as the source.
        frequencyEdit.addTextChangedListener(new ConversionWatcher(getContext(), frequencyEdit));
        periodEdit.addTextChangedListener(new ConversionWatcher(getContext(), periodEdit));
        wavelengthEdit.addTextChangedListener(new ConversionWatcher(getContext(), wavelengthEdit));

        frequencySpinner.setOnItemSelectedListener(this);
        periodSpinner.setOnItemSelectedListener(this);
        wavelengthSpinner.setOnItemSelectedListener(this);

        decimalSeparator = String.valueOf(new DecimalFormatSymbols().getDecimalSeparator());

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Keeps the number in the field whose spinner changed and reads it again in the newly chosen
     * prefix. Setting the field to its own text fires that field's ConversionWatcher, which
     * rewrites the other two fields. A spinner outside the three leaves destination null and does
     * nothing.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        EditText destination = null;
        EditText source = null;

        if (adapterView.equals(frequencySpinner)) {
            destination = frequencyEdit;
            source = frequencyEdit;
        } else if (adapterView.equals(periodSpinner)) {
            destination = periodEdit;
            source = periodEdit;
        } else if (adapterView.equals(wavelengthSpinner)) {
            destination = wavelengthEdit;
            source = wavelengthEdit;
        }

        if (destination != null) {
            destination.setText(source.getText());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    public interface FrequencyConverterListener {

    }

    private class ConversionWatcher implements TextWatcher {

        private EditText editText;
        private Context context;

        public ConversionWatcher(Context context, EditText editText) {
            this.editText = editText;
            this.context = context;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // setText on the other fields calls their watchers at once, inside this call. The flag
            // makes those nested calls return, so only the edited field drives a pass and the
            // fields don't rewrite each other in a loop.
            if (updating) {
                return;
            }
            updating = true;

            try {
                // At least one integer digit and up to eight fraction digits, so 0.000123456789 is
                // written as "0.00012346".
                decimalFormat.applyPattern("#0.########");

                double frequencyValue;
                // Stripping the unit symbol leaves only the prefix text passed to
                // EngValue.convertPrefix; an item such as "kHz" gives "k".
                String frequencyUnit = ((String) frequencySpinner.getSelectedItem()).replace("Hz", "");
                String periodUnit = ((String) periodSpinner.getSelectedItem()).replace("S", "");
                String wavelengthUnit = ((String) wavelengthSpinner.getSelectedItem()).replace("M", "");
                if (editText.equals(frequencyEdit)) {
                    // The typed value goes from its chosen prefix to the empty prefix before the
                    // formulas. Each result goes from the empty prefix to its field's chosen
                    // prefix before display. Empty or unparsable text throws here, and no field
                    // changes.
                    frequencyValue = EngValue.convertPrefix(Double.parseDouble(frequencyEdit.getText().toString().replace(decimalSeparator, ".")), frequencyUnit, "").getValue();
                    double periodValue = EngValue.convertPrefix(PhysicsFormulas.periodFromFrequency(frequencyValue), "", periodUnit).getValue();
                    double wavelengthValue = EngValue.convertPrefix(PhysicsFormulas.wavelengthFromFrequency(frequencyValue), "", wavelengthUnit).getValue();

                    periodEdit.setText(decimalFormat.format(periodValue));
                    wavelengthEdit.setText(decimalFormat.format(wavelengthValue));
                } else if (editText.equals(periodEdit)) {
                    // Period and wavelength inputs are first turned into a frequency at the empty
                    // prefix, and that value drives the remaining result.
                    frequencyValue = PhysicsFormulas.frequencyFromPeriod(EngValue.convertPrefix(Double.parseDouble(periodEdit.getText().toString().replace(decimalSeparator, ".")), periodUnit, "").getValue());
                    double wavelengthValue = EngValue.convertPrefix(PhysicsFormulas.wavelengthFromFrequency(frequencyValue), "", wavelengthUnit).getValue();


                    // The frequency is moved to the frequency spinner's prefix only for display;
                    // the other result is computed from the empty-prefix value.
                    frequencyEdit.setText(decimalFormat.format(EngValue.convertPrefix(frequencyValue, "", frequencyUnit).getValue()));
                    wavelengthEdit.setText(decimalFormat.format(wavelengthValue));
                } else if (editText.equals(wavelengthEdit)) {
                    frequencyValue = PhysicsFormulas.frequencyFromWavelength(EngValue.convertPrefix(Double.parseDouble(wavelengthEdit.getText().toString().replace(decimalSeparator, ".")), wavelengthUnit, "").getValue());
                    double periodValue = EngValue.convertPrefix(PhysicsFormulas.periodFromFrequency(frequencyValue), "", periodUnit).getValue();

                    frequencyEdit.setText(decimalFormat.format(EngValue.convertPrefix(frequencyValue, "", frequencyUnit).getValue()));
                    periodEdit.setText(decimalFormat.format(periodValue));
                }
            } catch (Exception ignore) {
            } finally {
                // Cleared in finally, so a parse failure or any other exception swallowed by the
                // catch still leaves the next edit free to convert.
                updating = false;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
