/*
 * Builds a TL431 form with five entries: minimum and maximum input voltage, output voltage, output
 * current and the idivIref value. It has nine result labels covering the resistance, current and
 * power of R1, R2 and R3. The Calculate button only shows a Snackbar message. All nine labels are
 * kept across recreation through nine "sTL431_" keys, which onSaveInstanceState writes and
 * onCreateView reads back after the lookups.
 */
package com.quavotix.eengineering.free.fragments;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quavotix.eengineering.free.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Acts as its own click listener so the Calculate button can be wired straight to this instance.
 */
public class Tl431SimpleFragment extends Fragment implements View.OnClickListener {


    /**
     * Set from the "param1" and "param2" arguments in onCreate; null when the fragment has no
     * arguments.
     */
    private String firstParam;
    private String secondParam;

    DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance();

    private EditText vinMinInput, vinMaxInput, voutInput, ioutInput, idivIrefInput;
    private TextView r1Text, r2Text, r3Text, ir1Text, ir2Text, ir3Text, pr1Text, pr2Text, pr3Text;

    /**
     * Reset to null in onDetach so no reference outlives the attachment.
     */
    private Tl431SimpleCallback callback;

    /**
     * Kept public and parameterless because the framework calls it when rebuilding the fragment;
     * pass data through the arguments instead.
     */
    public Tl431SimpleFragment() {
        // Required empty public constructor

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false since the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_circuit_tl431_simple,
                container, false);

        vinMinInput = (EditText) rootView.findViewById(R.id.edtInputVinMinTL431);
        vinMaxInput = (EditText) rootView.findViewById(R.id.edtInputVinMaxTL431);
        voutInput = (EditText) rootView.findViewById(R.id.edtInputVoutTL431);
        ioutInput = (EditText) rootView.findViewById(R.id.edtInputIoutTL431);
        idivIrefInput = (EditText) rootView.findViewById(R.id.edtInputIdivIrefTL431);

        // Labels run resistance, then current, then power, each for R1, R2 and R3, matching the
        // key order used when saving.
        r1Text = (TextView) rootView.findViewById(R.id.tvTL431Simple_R1);
        r2Text = (TextView) rootView.findViewById(R.id.tvTL431Simple_R2);
        r3Text = (TextView) rootView.findViewById(R.id.tvTL431Simple_R3);
        ir1Text = (TextView) rootView.findViewById(R.id.tvTL431Simple_IR1);
        ir2Text = (TextView) rootView.findViewById(R.id.tvTL431Simple_IR2);
        ir3Text = (TextView) rootView.findViewById(R.id.tvTL431Simple_IR3);
        pr1Text = (TextView) rootView.findViewById(R.id.tvTL431Simple_PR1);
        pr2Text = (TextView) rootView.findViewById(R.id.tvTL431Simple_PR2);
        pr3Text = (TextView) rootView.findViewById(R.id.tvTL431Simple_PR3);

        ((Button) rootView.findViewById(R.id.btnCalculateTL431Simple)).setOnClickListener(this);

        // Null on a first creation. Each of the nine "sTL431_" keys must match the one written in
        // onSaveInstanceState, or that result comes back empty.
        if (savedInstanceState != null) {
            r1Text.setText(savedInstanceState.getString("sTL431_R1"));
            r2Text.setText(savedInstanceState.getString("sTL431_R2"));
            r3Text.setText(savedInstanceState.getString("sTL431_R3"));
            ir1Text.setText(savedInstanceState.getString("sTL431_IR1"));
            ir2Text.setText(savedInstanceState.getString("sTL431_IR2"));
            ir3Text.setText(savedInstanceState.getString("sTL431_IR3"));
            pr1Text.setText(savedInstanceState.getString("sTL431_PR1"));
            pr2Text.setText(savedInstanceState.getString("sTL431_PR2"));
            pr3Text.setText(savedInstanceState.getString("sTL431_PR3"));
        }

        return rootView;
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
        callback = null;
    }

    /**
     * Writes the nine labels' current text, which the restore block in onCreateView reads back by
     * the same keys.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // r1Text is null until onCreateView runs. All nine labels are assigned in the same pass,
        // so this single check guards every write below.
        if (r1Text != null) {
            outState.putString("sTL431_R1", r1Text.getText().toString());
            outState.putString("sTL431_R2", r2Text.getText().toString());
            outState.putString("sTL431_R3", r3Text.getText().toString());
            outState.putString("sTL431_IR1", ir1Text.getText().toString());
            outState.putString("sTL431_IR2", ir2Text.getText().toString());
            outState.putString("sTL431_IR3", ir3Text.getText().toString());
            outState.putString("sTL431_PR1", pr1Text.getText().toString());
            outState.putString("sTL431_PR2", pr2Text.getText().toString());
            outState.putString("sTL431_PR3", pr3Text.getText().toString());
        }
    }

    public interface Tl431SimpleCallback {
    }

    @Override
    public void onClick(View v) {
        // Shows the only_in_a_full_version message in a long Snackbar and leaves all inputs and
        // result labels unchanged.
        Snackbar.make(v, getString(R.string.only_in_a_full_version), Snackbar.LENGTH_LONG).show();
    }

}
