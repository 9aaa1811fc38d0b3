/*
 * Represents one project row, reading its name, images, tags, creator, id and measures from
 * LangLoader tables by index when it is constructed. draw builds a detailed card with a linked
 * creator, linked tags and one statistic chosen by the inherited level. end builds a thumbnail
 * tile with a caption laid over it. begin downloads the thumbnail and sets it on the button one of
 * those methods created, so draw or end must run first. createContextMenu is static and also
 * serves TagPanel, adding per-tag placement for it.
 */
package app.pagelist;

import selection.Task;

import app.widget.ComponentHolder;
import app.widget.ShapedButton;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.JTextPane;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import app.ui2.ContainerPanel;
import app.ui2.LayeredContainer;
import app.ui.ResourceLoader;
import app.ui.SwingUtils;

import app.gui.FilterConstants;
import app.gui.MainFrame;
import app.gui.UiConstants;
import app.gui.Validators;

import app.library.Favorites;
import app.library.StructureStore;

import layout.LayoutConstraint;

import menu.ContextMenu;
import menu.StyledMenu;
import menu.StyledMenuItem;

import theme.ThemeManager;

import lang.Lang;

public class ProjectEntry extends Task
		implements UiConstants,
		FilterConstants {
	/**
	 * Image entries of the row; only the first is used for the thumbnail, and the literal text
	 * "null" there means there is none.
	 */
	private String[] images;
	protected String[] tags;
	protected ShapedButton thumbnailLabel;
	/**
	 * Starts as EMPTY_THUMBNAIL and is replaced by begin when a download succeeds; draw and end
	 * use whatever it holds at the time they run.
	 */
	protected Icon thumbnail;
	protected String description;
	private String author;
	private String creatorName;
	private String creatorPlace;
	private String idPrefix;
	private String idSuffix;
	protected int creatorId;
	private int width;
	private int height;
	private int depth;
	private int volume;
	private int material;
	protected boolean editable;

	public ProjectEntry(int index, boolean editable) {
		super(index);
		this.index = index;
		this.thumbnail = EMPTY_THUMBNAIL;
		this.editable = editable;
		// creatorId comes from sumValues(5, index); the result of getNameAndKey holds the name at
		// 0 and the place at 1.
		creatorId = de.dravonor.ism.LangLoader.sumValues(5, this.index);
		String[] creator = de.dravonor.ism.LangLoader.getNameAndKey(creatorId);
		creatorName = creator[0];
		creatorPlace = creator[1];
		// The entries are split on the same separator that draw uses for the description.
		images = de.dravonor.ism.LangLoader.explorerNames.get(index).split("\ufffc");
		tags = de.dravonor.ism.LangLoader.getSplitItem(index);
		author = de.dravonor.ism.LangLoader.toolKeys.get(index);
		description = de.dravonor.ism.LangLoader.toolTooltips.get(index);
		String id = de.dravonor.ism.LangLoader.toolCosts.get(index);
		// The id is split after its sixth character, e.g. "12345678" gives "123456" and "78"; an
		// id of six characters or fewer is stored whole in both fields.
		if (id.length() <= 6) {
			idPrefix = id;
			idSuffix = id;
		} else {
			idPrefix = id.substring(0, 6);
			idSuffix = id.substring(6);
		}
		// These reads take no row index, unlike sumValues(5, index) above.
		width = de.dravonor.ism.LangLoader.sumValues(0);
		height = de.dravonor.ism.LangLoader.sumValues(1);
		volume = de.dravonor.ism.LangLoader.sumValues(2);
		depth = de.dravonor.ism.LangLoader.sumValues(3);
		material = de.dravonor.ism.LangLoader.sumValues(4);
	}

	@Override
	public void begin() {
		// A first image of "null" keeps the placeholder, and so does a failed download, where
		// fetchThumbnail returns null.
		if (images[0].equals("null")) {
			return;
		}
		BufferedImage image = fetchThumbnail(images[0]);
		if (image != null) {
			thumbnail = ResourceLoader.toIcon(image);
			// thumbnailLabel is created in draw or end, which must already have run.
			thumbnailLabel.setIcon(thumbnail);
		}
	}

	@Override
	public void draw() {
		// The card is fixed at 256 by 150 and placed in the owner panel; its thumbnail button
		// opens this project's manifest.
		ContainerPanel content = new ContainerPanel(LayoutConstraint.of(owner, "||p,||p"), ThemeManager.getColorE());
		content.setPreferredSize(new Dimension(256, 150));
		thumbnailLabel = new ShapedButton(LayoutConstraint.of(content, "[[<>256<>,[[<>150<>"), thumbnail,
				e -> MainFrame.openManifest(this));
		thumbnailLabel.setCursor(HAND_CURSOR);
		ComponentHolder nameField = new ComponentHolder(LayoutConstraint.parse("H[]<20>p,[[<14>p", thumbnailLabel)) //$NON-NLS-1$
				.setTooltip(description);
		nameField.setLineWrap(false);
		ComponentHolder creatorField = null;
		// In compact mode, a creator line linking to the creator's CreationPanel sits between the
		// name and the tags; otherwise the tags follow the name.
		if (compact) {
			//creator name including a link
			creatorField = new ComponentHolder(LayoutConstraint.parseBetween("[]<20>p,[]<14>p", thumbnailLabel,
					nameField)).setTooltip(Lang.get("i.cre") + ": ");
			ComponentHolder link = new ComponentHolder(LayoutConstraint.parse("[]<>p,||p", creatorField)).setTooltip(creatorName);
			link.setLineWrap(false);
			Validators.makeLinkArea(link, () -> MainFrame.openManifest(new CreationPanel(creatorId)));
		}
		//tags including links
		ComponentHolder tagField = new ComponentHolder(LayoutConstraint.parseBetween("[]<20>p,[]<14>p", thumbnailLabel,
				compact ? creatorField : nameField)).setTooltip(Lang.get("i.tag") + ": ");
		// Counts how many tags fit: each tag's width plus one separator is added, and the tag that
		// brings the total to 290 or more is left out. For example, widths 100, 120 and 80 with a
		// separator of 10 give 110, 240 and then 330, so two tags show.
		int width = 0;
		int sepW = SwingUtils.maxWidth(new String[] { ", " });
		int length = 0;
		while (length < tags.length) {
			width += SwingUtils.maxWidth(new String[] { tags[length] }) + sepW;
			if (width >= 290) {
				break;
			}
			length++;
		}
		// Each tag and each separator is chained after the previous holder, and each tag's link
		// searches for that tag. If even the first tag reaches 290, no tag shows and no ellipsis
		// is added.
		ComponentHolder tag = tagField;
		for (int i = 0; i < length; i++) {
			tag = new ComponentHolder(LayoutConstraint.parse("[]<>p,||p", tag)).setTooltip(tags[i]);
			// k is an effectively final copy of i for the lambda.
			int k = i;
			Validators.makeLinkArea(tag, () -> MainFrame.searchWith(tags[k]));
			// A comma follows every shown tag except the last; after the last shown tag, "..."
			// appears only when some tags were left out.
			if (i < length - 1 || i == length - 1 && length != tags.length) {
				tag = new ComponentHolder(LayoutConstraint.parse("[]<>p,||p", tag))
						.setTooltip(i < length - 1 ? ", " //$NON-NLS-1$
								: "..."); //$NON-NLS-1$
			}
		}
		//block count
		ComponentHolder blockField = null;
		if (!compact) {
			// The block count is the first field of the first description entry, shown with
			// thousands separators.
			String blocks = SwingUtils.addThousandsSeparators(de.dravonor.ism.LangLoader.toolDescriptions.get(index)
					.split("\ufffc")[0].split("\ufffb")[0]); //$NON-NLS-1$ //$NON-NLS-2$
			blockField = new ComponentHolder(LayoutConstraint.parseBetween("[]<20>p,[]<14>p", thumbnailLabel, //$NON-NLS-1$
					tagField)).setTooltip(Validators.labelWithValues("i.blk", blocks)); //$NON-NLS-1$
			// Levels 0 and 1 would show that same first field again, so in this mode they are
			// raised to level 2, the area; this writes the inherited level.
			if (level == 1 || level == 0) {
				level = 2;
			}
		}
		//stats
		String extra = ": "; //$NON-NLS-1$
		// Levels 3 to 7 read sumValues with the VIEW_OFFSETS entry for the level; levels 0 to 2
		// parse the description, levels 8 and 9 show the id, and any other level throws.
		if (level < 3 || level > 7) {
			if (level == 0 || level == 1 || level == 2) {
				String[] size = de.dravonor.ism.LangLoader.toolDescriptions.get(index).split("\ufffc")[0].split("\ufffb");
				if (level == 2) {
					// The chars at positions 0 and 2 of the second field are used as numeric
					// values; for example, values 40 and 30 give 40x30 and the product 1200.
					extra += SwingUtils.formatInt(size[1].charAt(0)) + 'x' + SwingUtils.formatInt(size[1].charAt(2))
							+ ", " + SwingUtils.formatInt(size[1].charAt(0) * size[1].charAt(2)) + ' ' + Lang.get("i.sqm"); //$NON-NLS-1$
				} else {
					extra += SwingUtils.addThousandsSeparators(size[0]);
				}
			} else if (level == 9 || level == 8) {
				String id = de.dravonor.ism.LangLoader.toolCosts.get(index);
				// Level 8 shows the id suffix when there is one and otherwise falls back to the
				// first six characters; level 9 always shows the prefix, the whole id when it is
				// shorter.
				if (level != 9 && id.length() > 6) {
					extra += Validators.reformatDate(id.substring(6));
				} else {
					extra += Validators.reformatDate(idPrefix);
				}
			} else {
				throw new IllegalArgumentException();
			}
		} else {
			extra += SwingUtils.formatInt(de.dravonor.ism.LangLoader.sumValues(VIEW_OFFSETS[level], index));
		}
		// The statistic line goes below the block count when there is one, otherwise below the
		// tags, and takes its label from ITEM_KEYS.
		new ComponentHolder(LayoutConstraint.parseBetween("[]<20>p,[]<14>p", thumbnailLabel, //$NON-NLS-1$
				blockField == null ? tagField : blockField)).setTooltip(Lang.get(ITEM_KEYS[level])
				+ extra).setLineWrap(false);
		// The card gets a more button that opens the context menu, with the go-to-project item
		// included.
		Task.addMoreButton(content, createContextMenu(this, content, true, editable));
	}

	@Override
	public void end() {
		// The tile uses a layered container, with the thumbnail on layer 0 and the caption pane on
		// layer 1 above it.
		LayeredContainer content = new LayeredContainer(LayoutConstraint.of(owner, "||p,||p"), ThemeManager.getColorE());
		thumbnailLabel = new ShapedButton(LayoutConstraint.of(content, "[[<>256<>,[[<>150<>"), thumbnail,
				e -> MainFrame.openManifest(this));
		thumbnailLabel.setCursor(HAND_CURSOR);
		content.setLayer(thumbnailLabel, 0);
		JTextPane label = new JTextPane();
		label.setFont(ThemeManager.getHeaderFont());
		label.setText(description);
		label.setForeground(ThemeManager.getColorUpperH());
		// The caption background is black at alpha 205 of 255, so the thumbnail shows faintly
		// through it.
		label.setBackground(new Color(0, 0, 0, 205));
		// The width is set first so the preferred height reflects wrapping at 256 pixels; the pane
		// is then pinned to the bottom, e.g. a height of 40 gives y = 110.
		label.setBounds(0, 10, 256, 10);
		int prefHeight = label.getPreferredSize().height;
		label.setBounds(0, 150 - prefHeight, 256, prefHeight);
		content.add(label, new Integer(1));
		StyledDocument doc = label.getStyledDocument();
		SimpleAttributeSet attributeSet = new SimpleAttributeSet();
		StyleConstants.setAlignment(attributeSet, StyleConstants.ALIGN_CENTER);
		// Centering is applied to the whole text as paragraph attributes without replacing the
		// existing ones.
		doc.setParagraphAttributes(0, doc.getLength(), attributeSet, false);
		// The tile installs the menu directly and has no more button.
		createContextMenu(this, content, true, editable);
	}

	/**
	 * Builds the menu and installs it on component; link adds the go-to-project item, and editable
	 * hides the go-to-creator item.
	 */
	public static ContextMenu createContextMenu(ProjectEntry entry, Container component, boolean link, boolean editable) {
		ContextMenu menu = new ContextMenu();
		StyledMenuItem favI = new StyledMenuItem(e -> Favorites.toggleFavorite(entry))
				.setKeyedText(Favorites.isFavorite(entry) ? "remFav" : "addFav"); //$NON-NLS-1$ //$NON-NLS-2$
		menu.add(favI);
		// A TagPanel gets a submenu with one placement item per tag, passing the third separated
		// field of that tag; every other entry gets a single placement item.
		if (entry instanceof TagPanel) {
			TagPanel p = (TagPanel) entry;
			StyledMenu place3 = menu.addLabeledSubmenu(Lang.get("me.place")); //$NON-NLS-1$
			for (int i = 0; i < p.getTagCount(); i++) {
				int t = i;
				// Placement runs on a new thread, so the menu action returns without waiting for
				// it.
				place3.add(new StyledMenuItem(e -> new Thread(
						() -> StructureStore.placeStructure(entry, p.getTag(t).split("\ufffb")[2])).start()) //$NON-NLS-1$
						.withText(Lang.get("me.plc") + ' ' + p.getTagName(i))); //$NON-NLS-1$
			}
		} else {
			menu.add(new StyledMenuItem(e -> new Thread(() -> StructureStore.placeStructure(entry)).start())
					.setKeyedText("place")); //$NON-NLS-1$
		}
		StyledMenuItem libI = new StyledMenuItem(e -> StructureStore.loadAsync(entry));
		// Labels are refreshed each time the menu is shown, because favourite and library state
		// can change after the menu is built; libI gets its first text only here.
		menu.addShownListener(() -> {
			favI.setKeyedText(Favorites.isFavorite(entry) ? "remFav" : "addFav"); //$NON-NLS-1$ //$NON-NLS-2$
			libI.setKeyedText(StructureStore.isComplete(entry) //
					? "remLib" //$NON-NLS-1$
					: "addLib"); //$NON-NLS-1$
		});
		menu.add(libI);
		menu.addSeparator();
		// Both creator items build a new CreationPanel from creatorId each time they are chosen.
		menu.add(new StyledMenuItem(e -> Validators.openMember(new CreationPanel(entry.creatorId))).withText(
				Lang.get("me.openCre1") + ' ' + entry.creatorName + Lang.get("me.openCre2"))); //$NON-NLS-1$ //$NON-NLS-2$
		if (!editable) {
			menu.add(new StyledMenuItem(e -> MainFrame.openManifest(new CreationPanel(entry.creatorId)))
					.withText(Lang.get("me.goCre") + ' ' + entry.creatorName)); //$NON-NLS-1$
		}
		menu.addSeparator();
		menu.add(new StyledMenuItem(e -> Validators.openProject(entry)).setKeyedText("openProj")); //$NON-NLS-1$
		if (link) {
			menu.add(new StyledMenuItem(e -> MainFrame.openManifest(entry)).setKeyedText("goProj")); //$NON-NLS-1$
		}
		menu.installOn(component);
		return menu;
	}

	public String[] getImages() {
		return images;
	}

	public String[] getTags() {
		return tags;
	}

	public String getAuthor() {
		return author;
	}

	public String getDescription() {
		return description;
	}

	public String getIdPrefix() {
		return idPrefix;
	}

	public String getIdSuffix() {
		return idSuffix;
	}

	public int getCreatorId() {
		return creatorId;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getDepth() {
		return depth;
	}

	public int getVolume() {
		return volume;
	}

	public int getMaterial() {
		return material;
	}

	public String getCreatorPlace() {
		return creatorPlace;
	}

	public static BufferedImage fetchThumbnail(String img) {
		//naming scheme: name.ext -> name_thumb.jpg, falling back to the full image
		String file = img.split("\ufffb")[0]; //$NON-NLS-1$
		file = file.substring(0, file.indexOf('.')) + "_thumb.jpg"; //$NON-NLS-1$
		BufferedImage image;
		image = Validators.downloadImage("https://static.planetminecraft.com/files/resource_media/screenshot/" //$NON-NLS-1$
				+ file);
		// When downloadImage returns null for the reduced image, the full file is tried; a null
		// result means both attempts failed.
		if (image == null) {
			image = Validators.downloadImage("https://static.planetminecraft.com/files/resource_media/screenshot/" //$NON-NLS-1$
					+ img.split("\ufffb")[0]); //$NON-NLS-1$
		}
		return image;
	}
}
