package a.b.k;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Replacement for the compat library's activity base class: appcompat's AppCompatActivity.
 */
public class o extends AppCompatActivity {
}
