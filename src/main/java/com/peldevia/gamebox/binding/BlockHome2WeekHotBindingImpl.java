/*
 * Binds a BlockCardSection to a row built from the section's first game. The block name goes to a
 * tag text, and the item's icon, thumbnail, name, size, gift count, version and download state go
 * to their own views. Three observable slots form a chain: the model in slot 2, its first item in
 * slot 1 and that item's version in slot 0, and executeBindings re-registers slots 1 and 0 as it
 * re-reads the chain. Every setter and property callback sets its own dirty bit, and
 * executeBindings takes and clears the bits, re-reads only the values whose mask holds a set bit
 * and writes only the matching views.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.peldevia.common.text.StringUtils;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.data.download.DlStates;
import com.peldevia.gamebox.data.model.Block;
import com.peldevia.gamebox.data.model.GameCategory;
import com.peldevia.gamebox.module.main.home.BlockCardSection;
import com.peldevia.gamebox.sight.DownloadButton;
import com.peldevia.gamebox.utils.BindingUtils;

import java.util.List;

/**
 * Row for the first game of a block section: icon, thumbnail, name, size, version label, gift and
 * badge icons, block tag and download button state.
 */
public class BlockHome2WeekHotBindingImpl extends AbstractGameItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The divider (10) and RecyclerView (11) have no expressions, so they are found by id.
    sViewsWithIds.put(R.id.nx, 10);
    sViewsWithIds.put(R.id.jq, 11);
  }

  // views
  private final ConstraintLayout rootLayout;

  /**
   * Twelve views: indices 0 to 9 are the root and the bound views, and 10 and 11 come from the id
   * table above.
   */
  public BlockHome2WeekHotBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private BlockHome2WeekHotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 observable slots: 0 the version of item 0, 1 item 0 itself, 2 the model.
    super(bindingComponent, root, 3
        , (DownloadButton) bindings[9]
        , (QMUIRadiusImageView) bindings[2]
        , (ImageView) bindings[5]
        , (ImageView) bindings[4]
        , (ImageView) bindings[3]
        , (RecyclerView) bindings[11]
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        , (TextView) bindings[8]
        , (TextView) bindings[1]
        , (View) bindings[10]
    );
    this.downloadButton.setTag(null);
    this.tagText.setTag(null);
    this.iconImage.setTag(null);
    this.thumbImage.setTag(null);
    this.badgeImage.setTag(null);
    this.giftImage.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    this.nameText.setTag(null);
    this.sizeText.setTag(null);
    setRootTag(root);
    // Overwrites the initial -1 with only the full-refresh bit, so the first pass reads the whole
    // chain and writes every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x10000 is the full-refresh bit, and every mask in executeBindings contains it.
      mDirtyFlags = 0x10000L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Ids other than 62 and 107 return false and leave the binding unchanged.
    if (62 == variableId) {
      setClickListener((View.OnClickListener) variable);
    } else if (107 == variableId) {
      setModel((BlockCardSection) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setClickListener(View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized (this) {
      // Bit 0x8 only re-sets the click listeners on the four clickable views.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(62);
    super.requestRebind();
  }

  public void setModel(BlockCardSection model) {
    // Slot 2 observes the model. A whole-object notification (field 0) sets the same 0x4 bit as
    // this setter, and field 2 sets 0x8000.
    updateRegistration(2, model);
    this.model = model;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(107);
    super.requestRebind();
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each slot goes to its own handler, which maps the property id to a dirty bit and returns
    // true so the base class schedules a rebind. An unregistered slot returns false.
    switch (localFieldId) {
      case 0:
        return onChangeCategory((GameCategory) object,
            fieldId);
      case 1:
        return onChangeDownloadInfo((DlApk) object,
            fieldId);
      case 2:
        return onChangeModel((BlockCardSection) object,
            fieldId);
    }
    return false;
  }

  private boolean onChangeCategory(GameCategory Category,
      int fieldId) {
    // A whole-object change on the version sets 0x1. That bit is in every version mask (0x18037,
    // 0x18027, 0x18017) and in none of the masks for the item's own values.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    } else if (fieldId == 48) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    } else if (fieldId == 60) {
      // Property ids map to single bits. 48 sets 0x10, which refreshes the badge, and 60 sets
      // 0x20, which refreshes the version label.
      synchronized (this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  /**
   * Each item property id sets one bit. For example, id 73 sets 0x40, and apart from the outer
   * 0x1fff7 only 0x18046 contains 0x40, so only the thumbnail is re-read and reloaded.
   */
  private boolean onChangeDownloadInfo(DlApk DownloadInfo,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    } else if (fieldId == 73) {
      synchronized (this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    } else if (fieldId == 47) {
      synchronized (this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    } else if (fieldId == 41) {
      synchronized (this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    } else if (fieldId == 102) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    } else if (fieldId == 60) {
      synchronized (this) {
        mDirtyFlags |= 0x200L;
      }
      return true;
    } else if (fieldId == 84) {
      synchronized (this) {
        mDirtyFlags |= 0x400L;
      }
      return true;
    } else if (fieldId == 20) {
      synchronized (this) {
        mDirtyFlags |= 0x800L;
      }
      return true;
    } else if (fieldId == 22) {
      synchronized (this) {
        mDirtyFlags |= 0x1000L;
      }
      return true;
    } else if (fieldId == 51) {
      synchronized (this) {
        mDirtyFlags |= 0x2000L;
      }
      return true;
    } else if (fieldId == 98) {
      synchronized (this) {
        mDirtyFlags |= 0x4000L;
      }
      return true;
    }
    return false;
  }

  /**
   * Field 2 sets 0x8000, which is in every item mask but not in 0x10004. It re-reads the first
   * item's values without rewriting the tag text.
   */
  private boolean onChangeModel(BlockCardSection Model,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    } else if (fieldId == 2) {
      synchronized (this) {
        mDirtyFlags |= 0x8000L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing under the lock means a notification that arrives mid-pass sets new bits
    // and requests another pass rather than being wiped.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener clickListener = this.clickListener;
    String javaLangStringCategoryName1 = null;
    String categoryName = null;
    String modelItemsPositionNameName = null;
    int modelItemsPositionSize = 0;
    boolean stringNullCheckJavaLangStringCategoryNameCategoryName = false;
    DlApk modelItemsPosition = null;
    Block modelBlock = null;
    String modelBlockName = null;
    DlStates downloadInfoDlStates = null;
    boolean modelPosition2 = false;
    GameCategory category1 = null;
    int downloadInfoGiftNum = 0;
    String downloadInfoIcon = null;
    boolean downloadInfoGiftNum3 = false;
    String downloadInfoRecommendThumb = null;
    long downloadInfoCurrentOffset = 0;
    boolean downloadInfoInstalled = false;
    boolean downloadInfoUpdate = false;
    int category1Id = 0;
    BlockCardSection model = this.model;
    List<DlApk> modelItems = null;

    // 0x1fff7 is every bit except the listener bit 0x8, so a pass for the listener alone reads
    // nothing and touches only the click listeners.
    if ((dirtyFlags & 0x1fff7L) != 0) {


      if ((dirtyFlags & 0x10004L) != 0) {

            if (model != null) {
                // read model.block
                modelBlock = model.getBlock();
            }
            if (modelBlock != null) {
                // read model.block.name
                modelBlockName = modelBlock.getName();
            }
      }
            // Runs on every pass, not under a mask, so slot 1 is always re-registered to the
            // current first item.
            if (model != null) {
                // read model.items
                modelItems = model.getItems();
            }


            // getFromList returns null for an index outside the list. An empty items list
            // therefore leaves the item null and every item value at its default: null strings, 0
            // for numbers and false for flags.
            if ((modelItems) != null) {
                // read model.items[0]
                modelItemsPosition = getFromList(modelItems, 0);
            }
            // Passing null unregisters slot 1, so a row with no item stops listening to the item
            // it had before.
            updateRegistration(1, modelItemsPosition);
      if ((dirtyFlags & 0x1f806L) != 0) {

            if (modelItemsPosition != null) {
                // read model.items[0].currentOffset
                downloadInfoCurrentOffset = modelItemsPosition.getCurrentOffset();
            }


            if (modelItemsPosition != null) {
                // read model.items[0].installed
                downloadInfoInstalled = modelItemsPosition.isInstalled();
            }


            if (modelItemsPosition != null) {
                // read model.items[0].dlStates
                downloadInfoDlStates = modelItemsPosition.getDlStates();
            }


            if (modelItemsPosition != null) {
                // read model.items[0].update
                downloadInfoUpdate = modelItemsPosition.isUpdate();
            }
      }
      if ((dirtyFlags & 0x18037L) != 0) {

            if (modelItemsPosition != null) {
                // read model.items[0].version
                category1 = modelItemsPosition.getVersion();
            }
            // Registering the version in slot 0 routes its property changes to onChangeCategory.
            updateRegistration(0, category1);
        // Example: a version named "2.1" yields the title text "2.1.". The text is written
        // whenever this mask matches, and the isEmpty result only decides visibility.
        if ((dirtyFlags & 0x18027L) != 0) {


            if (category1 != null) {
                // read model.items[0].version.name
                categoryName = category1.getName();
            }


                // read (model.items[0].version.name) + (".")
                javaLangStringCategoryName1 = (categoryName) + (".");
                // read !StringUtils.isEmpty(model.items[0].version.name)
                stringNullCheckJavaLangStringCategoryNameCategoryName = !StringUtils.isEmpty((CharSequence) categoryName);
        }
        if ((dirtyFlags & 0x18017L) != 0) {


            if (category1 != null) {
                // read model.items[0].version.id
                category1Id = category1.getId();
            }


            // read model.items[0].version.id == 1
            modelPosition2 = (category1Id) == (1);
        }
      }
      if ((dirtyFlags & 0x18046L) != 0) {

            if (modelItemsPosition != null) {
                // read model.items[0].recommendThumb
                downloadInfoRecommendThumb = modelItemsPosition.getRecommendThumb();
            }
      }
      if ((dirtyFlags & 0x18106L) != 0) {

            if (modelItemsPosition != null) {
                // read model.items[0].giftNum
                downloadInfoGiftNum = modelItemsPosition.getGiftNum();
            }


                // read model.items[0].giftNum > 0
                downloadInfoGiftNum3 = (downloadInfoGiftNum) > (0);
      }
      if ((dirtyFlags & 0x18086L) != 0) {

            if (modelItemsPosition != null) {
                // read model.items[0].icon
                downloadInfoIcon = modelItemsPosition.getIcon();
            }
      }
      if ((dirtyFlags & 0x18206L) != 0) {

            if (modelItemsPosition != null) {
                // read model.items[0].name
                modelItemsPositionNameName = modelItemsPosition.getName();
            }
      }
      if ((dirtyFlags & 0x18406L) != 0) {

            if (modelItemsPosition != null) {
                // read model.items[0].size
                modelItemsPositionSize = modelItemsPosition.getSize();
            }
      }
    }
    if ((dirtyFlags & 0x18017L) != 0) {

      BindingUtils.animateVisibility(this.badgeImage, modelPosition2, 0);
    }
    if ((dirtyFlags & 0x18406L) != 0) {

      // The int size is widened to long for bindFileSize.
      BindingUtils.bindFileSize(this.sizeText, (long) modelItemsPositionSize);
    }
    if ((dirtyFlags & 0x18046L) != 0) {

      BindingUtils.loadImage((ImageView) this.thumbImage, downloadInfoRecommendThumb);
    }
    if ((dirtyFlags & 0x18206L) != 0) {

      TextViewBindingAdapter.setText(this.nameText,
          modelItemsPositionNameName);
    }
    if ((dirtyFlags & 0x18086L) != 0) {

      BindingUtils.loadImage(this.iconImage, downloadInfoIcon);
    }
    if ((dirtyFlags & 0x10004L) != 0) {

      // The tag text is rewritten only for 0x4 or a full refresh, never for the model's field 2 or
      // for any item bit.
      TextViewBindingAdapter.setText(this.tagText, modelBlockName);
    }
    if ((dirtyFlags & 0x18027L) != 0) {

      TextViewBindingAdapter.setText(this.titleText,
          javaLangStringCategoryName1);
      BindingUtils.setVisibleOrHidden(this.titleText,
          stringNullCheckJavaLangStringCategoryNameCategoryName);
    }
    if ((dirtyFlags & 0x18106L) != 0) {

      BindingUtils.setVisibleOrHidden(this.giftImage,
          downloadInfoGiftNum3);
    }
    // One listener serves four views, so the handler must tell them apart by the clicked view.
    if ((dirtyFlags & 0x10008L) != 0) {

      // The listener itself is not observed, so only setClickListener or invalidateAll re-applies
      // it.
      this.downloadButton.setOnClickListener(clickListener);
      this.iconImage.setOnClickListener(clickListener);
      this.tagText.setOnClickListener(clickListener);
      this.thumbImage.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x1f806L) != 0) {

      // Also receives the item itself. It reruns for a new item or any of bits 0x800 to 0x4000.
      BindingUtils.bindDownload(this.downloadButton, modelItemsPosition,
          downloadInfoDlStates, downloadInfoCurrentOffset, downloadInfoInstalled,
          downloadInfoUpdate);
    }
  }
  // dirty flag
  private long mDirtyFlags = -1L;
}
