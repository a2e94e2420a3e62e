/*
 * Sets up the main screen in onCreate. It inflates the binding, wires the click listeners, and
 * shows the files panel only if storage permission is already held. It then builds the billing
 * client and starts its connection. The result launchers are fields, so they exist before onCreate
 * runs. The purchase flow goes from handleActionClick to a details query and then to
 * SortDialogClickHandler. Bought items come back through the billing listener built in onCreate.
 */
package pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.activities

import android.app.Dialog
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.dialog.DialogClickListener
import app.dialog.DismissDialogClickListener
import app.dialog.ExitDialogRatingListener
import app.dialog.HandlePurchasesCoroutine
import app.dialog.MainActivityActionListener
import app.dialog.MainActivityClickListener
import app.dialog.MainActivityResultCallback
import app.dialog.SortDialogClickHandler
import app.filelist.PdfPagerAdapter
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.a_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.databinding.ActivityMain2Binding
import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.databinding.ExitDialogBinding
import pdfreader.utils.hasStoragePermission

/**
 * The main screen: the storage-access panel until access is held, then the files panel with the
 * pager of lists; the drawer with the remove-ads purchase; the exit dialog with rating on back.
 */
class MainActivity2 : AppCompatActivity() {
    /**
     * Set first thing in onCreate, and every later view access goes through it. Reading it before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMain2Binding
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Built and connected in onCreate. handleActionClick depends on it being set by then.
     */
    lateinit var billingClient: a_2

    /** 2 once the files panel shows. */
    @JvmField
    var screenState = 0

    // Registered up front: a launcher registered once the activity has started throws.
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val storagePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        MainActivityResultCallback(this, 0) as ActivityResultCallback<ActivityResult>
    )

    /**
     * Both launchers use MainActivityResultCallback, and the second argument (0 or 1) tells their
     * results apart. The cast lets one class serve both result types.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val permissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        MainActivityResultCallback(this, 1) as ActivityResultCallback<Map<String, Boolean>>
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflation has to come before setContentView and before any of the listeners below are
        // attached.
        binding = ActivityMain2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        sharedPreferences = getSharedPreferences("prefs", MODE_PRIVATE)

        val panels = binding.appBar.content
        // MainActivityActionListener is told apart by its action number: 1 for the menu, 2 for
        // allow access, 0 in the exit dialog.
        binding.appBar.menu.setOnClickListener(MainActivityActionListener(this, 1))
        panels.allowAccess.setOnClickListener(MainActivityActionListener(this, 2))
        binding.removeAds.setOnClickListener(MainActivityClickListener(this, 0))
        binding.exitItem.setOnClickListener(MainActivityClickListener(this, 1))
        // Without permission the panels keep the visibility set in the layout, screenState stays
        // 0, and no list is loaded here.
        if (hasStoragePermission(this)) {
            panels.accessPanel.visibility = View.GONE
            panels.filesPanel.visibility = View.VISIBLE
            screenState = 2
            loadFiles()
        }

        // The listener skips a null purchase list. Each purchase gets its own main-thread
        // coroutine, which receives the params builder holding that purchase's token.
        billingClient = a_2.newBuilder(this)
            .setListener { _, purchases ->
                purchases?.forEach { purchase ->
                    CoroutineScope(Dispatchers.Main).launch {
                        HandlePurchasesCoroutine(
                            this@MainActivity2,
                            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
                        )
                    }
                }
            }
            .enablePendingPurchases()
            .build()
        // The connection starts only after the listener is installed, and SortDialogClickHandler
        // action 0 receives the setup result.
        billingClient.startConnection(SortDialogClickHandler(this, 0))
    }

    /** Fills the lists: all PDFs, folders, recent and favourites. */
    fun loadFiles() {
        // Each call replaces the pager's adapter with a new one.
        binding.appBar.content.pager.adapter = PdfPagerAdapter(this, 4)
    }

    /** The remove-ads purchase: asks for the product, then SortDialogClickHandler starts the buy flow. */
    fun handleActionClick() {
        // Asks for the details of the single REMOVE_ADS product as an in-app item rather than a
        // subscription.
        val params = SkuDetailsParams.newBuilder().setSkusList(listOf(REMOVE_ADS)).setType("inapp").build()
        // The query result and details go to a new SortDialogClickHandler with action 1.
        billingClient.querySkuDetailsAsync(params) { result, skuDetails ->
            SortDialogClickHandler(this, 1).launchPurchaseFlow(result, skuDetails)
        }
    }

    /**
     * super is not called, so Back never closes the screen directly. Leaving goes through the exit
     * dialog.
     */
    override fun onBackPressed() {
        exit()
    }

    private fun exit() {
        // Each Back press builds a new binding and a new Dialog.
        val exitBinding = ExitDialogBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.setContentView(exitBinding.root)
        // The rating listener gets only the dialog binding, not the activity.
        exitBinding.g.onRatingBarChangeListener = ExitDialogRatingListener(exitBinding)
        exitBinding.exitButton.setOnClickListener(MainActivityActionListener(this, 0))
        // Cancel and the action button are both given this dialog instance, and the action button
        // also gets the activity.
        exitBinding.cancelButton.setOnClickListener(DismissDialogClickListener(dialog, 0))
        exitBinding.actionButton.setOnClickListener(DialogClickListener(exitBinding, this, dialog))
        dialog.show()
    }

    companion object {
        /**
         * The product id sent in the details query.
         */
        const val REMOVE_ADS = "remove_ads"

        // Read by the listeners of this screen.
        @JvmField
        val companionMarker = 0

        @JvmField
        val REQUEST_CODE = 0
    }
}
