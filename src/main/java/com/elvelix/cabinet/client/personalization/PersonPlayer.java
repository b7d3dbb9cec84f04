/*
 * Tracks one player's personalization items as two lists: worn items (components) and owned items
 * (available), both filled from numeric ids looked up in RegisterComponent.allcomponents. Worn
 * items are drawn by onRender during the player's specials render pass. Wearing or removing an
 * item sends the changed id lists to the server as an NBT string, but dressed then puts the old
 * local lists back.
 */
package com.elvelix.cabinet.client.personalization;

import com.elvelix.cabinet.ClientUtilsNetwork;

import java.util.ArrayList;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.client.event.RenderPlayerEvent;

public class PersonPlayer {

	private UUID uuid;
	public ArrayList<IComponent> components = new ArrayList<>();
	public ArrayList<IComponent> available = new ArrayList<>();

	public PersonPlayer(UUID uuid) {
		this.uuid = uuid;
	}

	/**
	 * Accepts Integer ids, int arrays and ArrayLists, recursing into list elements so nested lists
	 * are flattened; any other argument type is ignored.
	 */
	public void addComponent(Object...obj) {
		for(Object o : obj) {
			if(o instanceof Integer) {
				addComponentID((Integer) o);
			}else
				if(o instanceof ArrayList) {

					ArrayList ob = (ArrayList) o;
					for(Object ob_ : ob) {
						addComponent(ob_);
					}
				}else
					if(o instanceof int[]) {
						int[] ob = (int[]) o;
						for(int ob_ : ob) {
							addComponentID(ob_);
						}
					}

		}
	}

	private void addComponentID(int id) {
		// Ids missing from the registry are dropped without error; an id already present is added
		// a second time.
		IComponent component = RegisterComponent.allcomponents.getOrDefault(id, null);
		if(component != null)
			components.add(component);
	}

	public void addAvailable(Object...obj) {
		for(Object o : obj) {
			if(o instanceof Integer) {
				addAvailableID((Integer) o);
			}else
				if(o instanceof ArrayList) {
					ArrayList ob = (ArrayList) o;
					for(Object ob_ : ob)
						addAvailable(ob_);
				}else
					if(o instanceof int[]) {
						int[] ob = (int[]) o;
						for(int ob_ : ob)
							addAvailable(ob_);
					}


		}
	}

	public void addAvailableID(int id) {
		IComponent component = RegisterComponent.allcomponents.getOrDefault(id, null);
		if(component != null) {
			available.add(component);
		}
	}

	public void onRender(EntityPlayer player, RenderPlayerEvent.Specials.Post event) {
		for(IComponent component : components) {
			component.onRender(player, event);
		}
	}

	public int getCountType(RegisterComponent.PSType type) {
		int i = 0;
		for(IComponent component : available) {
			if(component.getType() == type) i++;
		}
		return i;
	}

	/**
	 * Replaces the first worn item of the same type, if there is one, so the new item ends up at
	 * the end of the list, then syncs.
	 */
	private void add(IComponent component) {
		RegisterComponent.PSType type = component.getType();
		boolean has = false;
		IComponent prev = null;
		for(IComponent comp : components) {
			if(comp.getType() == type) {
				has = true;
				prev = comp;
				break;
			}
		}
		if(!has)
			components.add(component);
		else {
			components.remove(prev);
			components.add(component);
		}
		sync();
	}

	public void dressed(IComponent component, boolean to) {
		// Copies both lists so that after sync has sent the changed state, the old lists can be
		// restored; the caller sees no local change.
		ArrayList<IComponent> prevA = new ArrayList<>(available);
		ArrayList<IComponent> prevD = new ArrayList<>(components);
		if(to)
			add(component);
		else {
			components.remove(component);
			sync();
		}
		available = prevA;
		components = prevD;
	}

	private int[] genAvail() {
		int[] i = new int[available.size()];
		for(int j = 0; j < i.length; j++) {
			i[j] = available.get(j).getId();
		}
		return i;
	}

	private int[] genDress() {
		int[] i = new int[components.size()];
		for(int j = 0; j < i.length; j++) {
			i[j] = components.get(j).getId();
		}
		return i;
	}

	public void sync() {
		// The payload holds int arrays of ids under "dressed" and "available", in list order.
		NBTTagCompound n = new NBTTagCompound();
		n.func_74783_a("dressed", genDress());
		n.func_74783_a("available", genAvail());
		ClientUtilsNetwork.instance.requestChangePS(n.toString());
	}

	public void buy(IComponent component) {
		ClientUtilsNetwork.instance.requestBuyPS(component.getId());
	}

	@Override
	public PersonPlayer clone() {
		// Builds new lists holding the same IComponent objects, so adding to or removing from one
		// player's lists leaves the other's unchanged.
		PersonPlayer pp = new PersonPlayer(uuid);
		pp.available = new ArrayList<>(available);
		pp.components = new ArrayList<>(components);
		return pp;
	}

}
