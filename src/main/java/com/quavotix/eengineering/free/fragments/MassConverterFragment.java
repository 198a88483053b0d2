/*
 * Keeps six mass fields in step: editing one parses its text using the current locale's decimal
 * separator, converts it from that field's unit with MassConverter, and writes the result into the
 * other five. Each field gets its own watcher carrying its unit. All watchers share the fragment's
 * updating flag, decimal separator and formatter, so the writes one watcher makes are ignored by
 * the rest. Only the gram text is saved across recreation; setting it back after the watchers are
 * bound refills the other fields.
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
import android.widget.EditText;

import com.quavotix.eengineering.free.R;
import com.quavotix.eengineering.free.units.MassConverter;
import com.quavotix.eengineering.free.units.MassConverter.MassUnit;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

public class MassConverterFragment extends Fragment {
    private String firstParam;
    private String secondParam;

    private MassListener listener;

    private EditText gramField;
    private EditText kiloGramField;
    private EditText tonneField;
    private EditText shortTonField;
    private EditText poundField;
    private EditText ounceField;

    /**
     * Default-locale decimal separator, set in onCreateView; watchers swap it for "." before
     * parsing, so "0,25" in a comma locale is read as 0.25.
     */
    private String decimalSeparator;
    /**
     * Shared by every watcher: set while one watcher writes the other fields, so the watchers on
     * those fields skip their own conversion instead of recursing.
     */
    private boolean updating = false;
    private DecimalFormat decimalFormat = (DecimalFormat)NumberFormat.getNumberInstance();

    public MassConverterFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_converter_mass, container, false);

        gramField = view.findViewById(R.id.edtMassConverterGram);
        gramField.addTextChangedListener(new MassTextWatcher(getContext(), gramField, MassUnit.Gramm));

        kiloGramField = view.findViewById(R.id.edtMassConverterKiloGram);
        kiloGramField.addTextChangedListener(new MassTextWatcher(getContext(), kiloGramField, MassUnit.KiloGram));

        tonneField = view.findViewById(R.id.edtMassConverterTonne);
        tonneField.addTextChangedListener(new MassTextWatcher(getContext(), tonneField, MassUnit.Tonne));

        shortTonField = view.findViewById(R.id.edtMassConverterShortTon);
        shortTonField.addTextChangedListener(new MassTextWatcher(getContext(), shortTonField, MassUnit.ShortTon));

        poundField = view.findViewById(R.id.edtMassConverterPound);
        poundField.addTextChangedListener(new MassTextWatcher(getContext(), poundField, MassUnit.Pound));

        ounceField = view.findViewById(R.id.edtMassConverterOunce);
        ounceField.addTextChangedListener(new MassTextWatcher(getContext(), ounceField, MassUnit.Ounce));

        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        decimalSeparator = String.valueOf(dfs.getDecimalSeparator());

        // Watchers are already attached, so restoring the gram text also recomputes the other five
        // fields.
        if (savedInstanceState != null) {
            gramField.setText(savedInstanceState.getString("Gramm"));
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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Guards against saving before the view exists.
        if (gramField != null) {
            outState.putString("Gramm", gramField.getText().toString());
        }
    }

    public interface MassListener {}

    /**
     * Handles edits to one field; it writes straight into the fragment's fields and uses its
     * shared flag and formatter.
     */
    private class MassTextWatcher implements TextWatcher {

        private EditText textField;
        private MassUnit unit;
        private Context context;

        public MassTextWatcher(Context context, EditText textField, MassUnit unit) {
            this.textField = textField;
            this.context = context;
            this.unit = unit;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The change was made by another watcher's setText, not by the user.
            if (updating) return;

            updating = true;

            // Any emptied field clears all six; the flag must be reset by hand because this return
            // happens outside the try and its finally block.
            if (s.length() == 0) {
                gramField.setText("");
                kiloGramField.setText("");
                tonneField.setText("");
                shortTonField.setText("");
                ounceField.setText("");
                poundField.setText("");
                updating = false;
                return;
            }

            String value = s.toString();

            try {
                // No grouping and at most 15 fraction digits, trailing zeros dropped: 2.0 shows as
                // "2", 1234.5 as "1234,5" in a comma locale, text that parses back the same way
                // when the user edits it.
                decimalFormat.applyPattern("#0.###############");

                // A lone "-" or "." fails here, before any field is written, so the catch only
                // marks the edited field and the rest keep their old values.
                double initialValue = Double.parseDouble(value.replace(decimalSeparator, "."));

                // Each target is skipped when it is the edited field, so the user's own text is
                // never overwritten.
                if (textField != gramField) {
                    gramField.setText(decimalFormat.format(MassConverter.convertMass(initialValue, unit, MassUnit.Gramm)));
                }
                if (textField != kiloGramField) {
                    kiloGramField.setText(decimalFormat.format(MassConverter.convertMass(initialValue, unit, MassUnit.KiloGram)));
                }
                if (textField != tonneField) {
                    tonneField.setText(decimalFormat.format(MassConverter.convertMass(initialValue, unit, MassUnit.Tonne)));
                }
                if (textField != shortTonField) {
                    shortTonField.setText(decimalFormat.format(MassConverter.convertMass(initialValue, unit, MassUnit.ShortTon)));
                }
                if (textField != ounceField) {
                    ounceField.setText(decimalFormat.format(MassConverter.convertMass(initialValue, unit, MassUnit.Ounce)));
                }
                if (textField != poundField) {
                    poundField.setText(decimalFormat.format(MassConverter.convertMass(initialValue, unit, MassUnit.Pound)));
                }

            }
            catch (Exception e) {
                textField.setError(context.getString(R.string.Invalidate_value));
            }
            finally {
                // Runs on success and failure alike, so later edits are not ignored.
                updating = false;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
