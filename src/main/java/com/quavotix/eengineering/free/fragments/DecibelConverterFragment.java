/*
 * An Android screen that keeps a decibel value, a voltage or current ratio and a power ratio in
 * step. Typing in any of the three fields recomputes the other two through DecibelConverter. Each
 * watcher reads its field, swaps the locale's decimal separator for a dot, parses the text and
 * writes both results. The shared updating flag stops those setText calls from firing the other
 * watchers. An empty field clears the other two, and so does input that fails. All three texts are
 * saved in the instance state and put back when the view is rebuilt.
 */
package com.quavotix.eengineering.free.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quavotix.eengineering.free.R;
import com.quavotix.eengineering.free.units.DecibelConverter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

public class DecibelConverterFragment extends Fragment {
    private String firstArgument;
    private String secondArgument;
    private Listener listener;

    private EditText voltageCurrentField;
    private EditText decibelField;
    private EditText powerCurrentField;
    /**
     * Taken from the default locale, so text typed with a comma, such as "3,5", parses as 3.5.
     */
    private String decimalSeparator;
    // Guards against the watchers re-triggering each other while fields are updated
    private boolean updating = false;
    /**
     * Shared by all three watchers, each of which reapplies "#0.###", so every computed value
     * shows at most three decimals in the default locale's format.
     */
    private DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the default locale, the same one the formatter uses, so values the formatter writes
        // carry the separator the watchers swap back.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        decimalSeparator = String.valueOf(symbols.getDecimalSeparator());

        View view = inflater.inflate(R.layout.fragment_converter_decibels_at_times, container, false);
        decibelField = (EditText) view.findViewById(R.id.edtDecibellsConverterDecibel);
        voltageCurrentField = (EditText) view.findViewById(R.id.edtDecibellsConverterVoltageCurrent);
        powerCurrentField = (EditText) view.findViewById(R.id.edtDecibellsConverterPowerCurrent);

        // The saved texts are set before the watchers are attached, so restoring them starts no
        // conversion.
        if (savedInstanceState != null) {
            decibelField.setText(savedInstanceState.getString("CDAdBR"));
            voltageCurrentField.setText(savedInstanceState.getString("CDAVR"));
            powerCurrentField.setText((savedInstanceState.getString("CDAPR")));
        }

        decibelField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setText calls the other fields' watchers synchronously, so a change made by a
                // watcher arrives here while updating is true and is ignored.
                if (updating)
                    return;

                updating = true;

                String dBt = decibelField.getText().toString();
                if (dBt.isEmpty()) {
                    voltageCurrentField.setText("");
                    powerCurrentField.setText("");

                    // This early return sits outside the try, so the finally block would not reset
                    // the flag, and it has to be reset by hand.
                    updating = false;
                    return;
                }

                try {
                    String dB = dBt.replace(decimalSeparator, ".");
                    double d = Double.parseDouble(dB);
                    double v = DecibelConverter.dbToAmplitudeRatio(d);
                    double p = DecibelConverter.dbToPowerRatio(d);
                    formatter.applyPattern("#0.###");

                    voltageCurrentField.setText(formatter.format(v));
                    powerCurrentField.setText(formatter.format(p));
                } catch (Exception e) {
                    // A parse or conversion failure empties both outputs rather than leaving stale
                    // ratios, and the finally block still clears the flag.
                    voltageCurrentField.setText("");
                    powerCurrentField.setText("");
                } finally {
                    updating = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        voltageCurrentField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (updating)
                    return;

                updating = true;

                String dBt = voltageCurrentField.getText().toString();
                if (dBt.isEmpty()) {
                    // These setText calls reach the other watchers while updating is true, so
                    // clearing does not cascade.
                    decibelField.setText("");
                    powerCurrentField.setText("");

                    updating = false;
                    return;
                }

                try {
                    String dB = dBt.replace(decimalSeparator, ".");
                    double v = Double.parseDouble(dB);
                    // The input is converted to dB, and the power ratio is derived from that dB
                    // value, as the decibel field's watcher does.
                    double d = DecibelConverter.amplitudeRatioToDb(v);
                    double p = DecibelConverter.dbToPowerRatio(d);
                    formatter.applyPattern("#0.###");

                    // The dB value shown is rounded to three decimals, but the power ratio is
                    // computed from the unrounded d.
                    decibelField.setText(formatter.format(d));
                    powerCurrentField.setText(formatter.format(p));
                } catch (Exception e) {
                    // Text that does not parse, such as a lone "-", and any exception from
                    // DecibelConverter both empty the other two fields.
                    decibelField.setText("");
                    powerCurrentField.setText("");
                } finally {
                    updating = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        powerCurrentField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (updating)
                    return;

                updating = true;

                String dBt = powerCurrentField.getText().toString();
                if (dBt.isEmpty()) {
                    decibelField.setText("");
                    voltageCurrentField.setText("");

                    updating = false;
                    return;
                }

                try {
                    String dB = dBt.replace(decimalSeparator, ".");
                    double p = Double.parseDouble(dB);
                    // The input is converted to dB, and the voltage ratio is derived from that dB
                    // value, as the decibel field's watcher does.
                    double d = DecibelConverter.powerRatioToDb(p);
                    double v = DecibelConverter.dbToAmplitudeRatio(d);
                    formatter.applyPattern("#0.###");

                    // Both outputs are written while updating is true, so neither watcher writes
                    // back into the power field.
                    decibelField.setText(formatter.format(d));
                    voltageCurrentField.setText(formatter.format(v));
                } catch (Exception e) {
                    decibelField.setText("");
                    voltageCurrentField.setText("");
                } finally {
                    updating = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstArgument = getArguments().getString("param1");
            secondArgument = getArguments().getString("param2");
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

        // All three fields are assigned together in onCreateView, so checking decibelField covers
        // the other two.
        if (decibelField != null) {
            outState.putString("CDAdBR", decibelField.getText().toString());
            outState.putString("CDAVR", voltageCurrentField.getText().toString());
            outState.putString("CDAPR", powerCurrentField.getText().toString());
        }
    }

    public interface Listener {
    }
}
