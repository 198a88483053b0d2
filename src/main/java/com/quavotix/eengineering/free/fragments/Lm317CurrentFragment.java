/*
 * Lays out a screen for LM317 current and keeps its two result texts when the fragment is
 * recreated, but the calculate button only shows a message saying the feature is in a full
 * version. onCreateView binds the current input, the R1 and PR1 result views, the spinner and the
 * button. It restores both texts and registers this fragment for clicks and for spinner
 * selections. Choosing a spinner entry clears any error shown on the current input.
 */
package com.quavotix.eengineering.free.fragments;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.quavotix.eengineering.free.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class Lm317CurrentFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener{

    private TextView r1View;
    private TextView pr1View;
    private Spinner spinner;
    private String argument1;
    private String argument2;
    private DecimalFormat decimalFormat = null;
    private EditText currentInput;
    private Lm317CurrentListener listener;




    public Lm317CurrentFragment() {
        decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance();
    }





    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View inflatedView = inflater.inflate(R.layout.fragment_circuit_lm317_current, container, false);
        currentInput = inflatedView.findViewById(R.id.edtInputLM317Current);
        r1View = (TextView) inflatedView.findViewById(R.id.tvLM317CurrentR1);
        pr1View = (TextView) inflatedView.findViewById(R.id.tvlm317CurrentPR1);
        spinner = inflatedView.findViewById(R.id.spnSelectLM317Current);
        Button btnCalculate = (Button) inflatedView.findViewById(R.id.btnCalculateLM317Current);
        btnCalculate.setOnClickListener(this);

        // Keys "R1" and "PR1" match those written in onSaveInstanceState.
        if (savedInstanceState!=null) {
            r1View.setText(savedInstanceState.getString("R1"));
            pr1View.setText(savedInstanceState.getString("PR1"));
        }

        // A spinner reports its initial selection once it is laid out, so onItemSelected runs at
        // least once even if the user never touches it. The only effect is a harmless
        // setError(null).
        spinner.setOnItemSelectedListener(this);
        return inflatedView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            argument1 = getArguments().getString("param1");
            argument2 = getArguments().getString("param2");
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
        // Both result views are bound together in onCreateView, so a non-null r1View means pr1View
        // is set as well. Before the view exists, neither key is written.
        if (r1View != null) {
            outState.putString("R1", r1View.getText().toString());
            outState.putString("PR1", pr1View.getText().toString());
        }
    }

    public interface Lm317CurrentListener {


    }

    /**
     * Computes nothing. It shows the full-version message on a Snackbar anchored to the clicked
     * button, and the result views keep their current text.
     */
    @Override
    public void onClick(View v) {
        Snackbar.make(v, getString(R.string.only_in_a_full_version), Snackbar.LENGTH_LONG)
                .show();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Removes any error message on the current input whenever a spinner entry is chosen, so an
        // earlier error disappears once the selection changes.
        currentInput.setError(null);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
