/*
 * Builds a TL431 form with five entries (uIn, uOut, R2, Ist, Il) and three result labels for R1,
 * R3 and the power in R1. The Calculate button only shows a Snackbar message. The three labels are
 * saved under "TL431_" keys in onSaveInstanceState and written back in onCreateView once they have
 * been looked up, so results survive recreation.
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
 * Serves as its own click listener so the Calculate button can be wired directly to it.
 */
public class Tl431Fragment extends Fragment implements View.OnClickListener {

    /**
     * Read from the "param1" and "param2" arguments in onCreate; left null when there are none.
     */
    private String firstParam;
    private String secondParam;

    private DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance();

    private EditText uInInput, uOutInput, r2Input, istInput, ilInput;
    private TextView r1Text, r3Text, powerR1Text;

    /**
     * Cleared in onDetach.
     */
    private Tl431Callback callback;

    /**
     * The framework needs this public no-argument constructor to recreate the fragment.
     */
    public Tl431Fragment() {
        // Required empty public constructor

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false; the fragment manager attaches the returned view to container.
        View rootView = inflater.inflate(R.layout.fragment_circuit_tl431,
                container, false);

        uInInput = (EditText) rootView.findViewById(R.id.edtInputUinTL431);
        uOutInput = (EditText) rootView.findViewById(R.id.edtInputUoutTL431);
        r2Input = (EditText) rootView.findViewById(R.id.edtInputR2TL431);
        istInput = (EditText) rootView.findViewById(R.id.edtInputIstTL431);
        ilInput = (EditText) rootView.findViewById(R.id.edtInputIlTL431);
        r1Text = (TextView)  rootView.findViewById(R.id.tvTL431_R1);
        r3Text = (TextView)  rootView.findViewById(R.id.tvTL431_R3);
        powerR1Text = (TextView) rootView.findViewById(R.id.tvTL431_PR1);

        ((Button) rootView.findViewById(R.id.btnCalculateTL431)).setOnClickListener(this);

        // Null on a first creation. The three "TL431_" keys must match those written in onSaveInstanceState.
        if (savedInstanceState != null) {
            r1Text.setText(savedInstanceState.getString("TL431_R1"));
            r3Text.setText(savedInstanceState.getString("TL431_R3"));
            powerR1Text.setText(savedInstanceState.getString("TL431_PR1"));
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
     * Pairs with the restore block in onCreateView by using the same three keys.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
       super.onSaveInstanceState(outState);

        // r1Text is null before onCreateView runs. All three labels are assigned together, so
        // checking one is enough.
        if (r1Text != null) {
            outState.putString("TL431_R1", r1Text.getText().toString());
            outState.putString("TL431_R3", r3Text.getText().toString());
            outState.putString("TL431_PR1", powerR1Text.getText().toString());
        }
    }


    public interface Tl431Callback {
    }

    @Override
    public void onClick(View v) {
        // Shows the only_in_a_full_version text in a long Snackbar; nothing is read from the five
        // entries.
        Snackbar.make(v, getString(R.string.only_in_a_full_version), Snackbar.LENGTH_LONG).show();
    }

}
