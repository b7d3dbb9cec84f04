/*
 * Throttles and tracks the cabinet requests the client sends to the server. Most request methods
 * call checkCd, which refuses while a tick-counted cooldown runs or a reply is pending, then send
 * a PacketNetwork action and set the static lastReq/waitReq pair. tick counts the cooldown down
 * and, if waitReq is still set 8000 ms after lastReq, clears it and shows a warning.
 * requestBalance uses its own counter instead of checkCd. The constructor publishes itself as the
 * static instance that cart entries call.
 */
package com.elvelix.cabinet;

import com.elvelix.cabinet.client.ClientProxy;
import com.elvelix.cabinet.client.Triggers;
import com.elvelix.cabinet.client.page.PageCases;
import com.elvelix.cabinet.client.personalization.battlepass.BattlePass;
import com.elvelix.cabinet.client.personalization.battlepass.BattlePassQuest;

import net.minecraft.entity.player.EntityPlayer;

public class ClientUtilsNetwork {

	/**
	 * cd and cdBalance count calls, not time: cd drops by one per tick() and is reset to DELAY
	 * (60) by each accepted request; cdBalance drops once per requestBalance call.
	 */
	private int cd = 0, DELAY = 60, cdBalance = 0;
    /**
     * Static, so the pending-reply lock is shared by all instances; while it is true, checkCd and
     * requestBalance refuse every new request.
     */
    public static boolean waitReq = false;
    public static Long lastReq = 0L;
	public static ClientUtilsNetwork instance;
	
	public ClientUtilsNetwork(){
		instance = this;
	}

	public void tick(){
		if(cd > 0)
			cd--;
        // The lastReq > 0 test skips the starting state, before any request has been sent.
        if(waitReq && lastReq > 0){
            long current = System.currentTimeMillis();
            // E.g. a request sent at 1000 ms times out on the first tick at or after 9000 ms; the
            // warning shows once because waitReq is cleared here.
            if(current >= lastReq + 8000){
                waitReq = false;
                ClientProxy.instance.triggers.showSingleMessage("Не получен ответ на последний запрос...", Triggers.TriggersType.WARNING);
            }

        }
	}
	
	public EntityPlayer getPlayer(){
		return ClientProxy.instance.getClientPlayer();
	}

    public void unknownError(){

    }
	
	/**
	 * Order matters: only an active cooldown shows the "too fast" message, a pending reply refuses
	 * silently, and only an accepted call restarts the 60-tick cooldown.
	 */
	private boolean checkCd(){
		if(cd > 0){
			ClientProxy.instance.triggers.showSingleMessage("Не так быстро...", Triggers.TriggersType.INFO);
			return false;
		}else if(waitReq){
            return false;
        }
		cd = DELAY;
		return true;
	}
	
	public void requestOpenCase(String idCase){
		if(!checkCd())
			return;
		// The cooldown is already used up here, so an id unknown to the local shop sends nothing
		// and leaves waitReq false.
		ShopStatus.Case cases = ShopStatus.Case.getCaseById(idCase, ClientProxy.instance.mainShop.cases);
		if(cases != null){
			CabinetMod.proxy.network.sendRequest(PacketNetwork.ActionCabinet.OPENCASE, new Object[]{idCase});
            lastReq = System.currentTimeMillis();
            waitReq = true;
		}
	}
	
	public void requestBuyCase(String idCase){
		if(!checkCd())
			return;
		ShopStatus.Case cases = ShopStatus.Case.getCaseById(idCase, ClientProxy.instance.mainShop.cases);
		if(cases != null){
			CabinetMod.proxy.network.sendRequest(PacketNetwork.ActionCabinet.BUYCASE, new Object[]{idCase});
            lastReq = System.currentTimeMillis();
            waitReq = true;
		}
	}

    public void requestBuyKit(String idKit){
        if(!checkCd())
            return;
        ShopStatus.Kit kit = ShopStatus.Kit.getKitByName(idKit, ClientProxy.instance.mainShop.kits);
        if(kit != null){
            CabinetMod.proxy.network.sendRequest(PacketNetwork.ActionCabinet.BUYKIT, new Object[]{idKit});
            lastReq = System.currentTimeMillis();
            waitReq = true;
        }
    }
	
	public void requestBuyShopBlock(int id, int count){
		if(!checkCd())
			return;
		// No local lookup, so id and count are sent as given.
		CabinetMod.proxy.network.sendRequest(PacketNetwork.ActionCabinet.BUYITEM, new Object[]{id, count});
        lastReq = System.currentTimeMillis();
        waitReq = true;
	}
	
	public void requestBuyDonate(int id){
		if(!checkCd())
			return;
		ShopStatus.DonateStatus ds = ShopStatus.DonateStatus.getGroupById(id, ClientProxy.instance.mainShop.statuses);
		if(ds != null){
			// Sends the status's name, not the numeric id it was looked up by.
			CabinetMod.proxy.network.sendRequest(PacketNetwork.ActionCabinet.BUYDONATE, new Object[]{ds.name});
            lastReq = System.currentTimeMillis();
            waitReq = true;
		}
	}	
	
	public void requestCartItem(int id){
		if(!checkCd())
			return;
		CabinetMod.proxy.network.sendRequest(PacketNetwork.ActionCabinet.GETFROMCARTITEM, new Object[]{id});
        lastReq = System.currentTimeMillis();
        waitReq = true;
	}

    public void requestCartKit(int id){
        if(!checkCd())
            return;
        CabinetMod.proxy.network.sendRequest(PacketNetwork.ActionCabinet.GETKITFROMCART, new Object[]{id});
        lastReq = System.currentTimeMillis();
        waitReq = true;
    }

    public void requestBuyPS(int id){
        if(!checkCd())
            return;
        CabinetMod.proxy.network.sendRequest(PacketNetwork.ActionCabinet.BUYPS, new Object[]{id});
        lastReq = System.currentTimeMillis();
        waitReq = true;
    }

    public void requestChangePS(String text){
        if(!checkCd())
            return;
        CabinetMod.proxy.network.sendRequest(PacketNetwork.ActionCabinet.CHANGEPS, new Object[]{text});
        lastReq = System.currentTimeMillis();
        waitReq = true;
    }

    public void requestBuyBattlePass(){
        if(!checkCd())
            return;
        CabinetMod.proxy.network.sendRequest(PacketNetwork.ActionCabinet.BUYBP, new Object[]{});
        lastReq = System.currentTimeMillis();
        waitReq = true;
    }

    public void requestGetRewardBattlePass(int level){
        if(!checkCd())
            return;
        CabinetMod.proxy.network.sendRequest(PacketNetwork.ActionCabinet.REQUESTGETREWARDS, new Object[]{level});
        lastReq = System.currentTimeMillis();
        waitReq = true;
    }

    public void requestSaveRewardBattlePass(int level, String data){
        if(!checkCd())
            return;
        CabinetMod.proxy.network.sendRequest(PacketNetwork.ActionCabinet.SAVEREWARDBATTLEPASS, new Object[]{level, data});
        lastReq = System.currentTimeMillis();
        waitReq = true;
    }

    public void requestAllRewardsBattlePass(){
        if(!checkCd())
            return;
        CabinetMod.proxy.network.sendRequest(PacketNetwork.ActionCabinet.REQUESTALLREWARDS, new Object[]{});
        lastReq = System.currentTimeMillis();
        waitReq = true;
    }

    public void sendReward(PageCases.RenderCaseItem rci){
    }

    public void sendRewardAll(PageCases.RenderCaseItem rce){
    }

    public void changeQuestBattlePass(int id) {
        // Purely local: no packet is sent and the cooldown is bypassed; the quest at index id is
        // replaced by a generated one and editing is locked.
        BattlePass.instance.days.set(id, BattlePassQuest.genTest());
        BattlePass.instance.canEdit = false;
    }

    /**
     * While a reply is pending, calls return without counting down. Otherwise a send happens only
     * when cdBalance is 0; after a send it is 30, so the next 30 calls just count it down and the
     * 31st sends again.
     */
    public void requestBalance(){
        if(waitReq)
            return;
        if(cdBalance > 0){
            cdBalance--;
            return;
        }
        cdBalance = 30;
        // Sets waitReq like the other requests, so it also blocks every checkCd request until a
        // reply or the 8000 ms timeout.
        CabinetMod.proxy.network.sendRequest(PacketNetwork.ActionCabinet.GETDATAPLAYER, new Object[]{});
        lastReq = System.currentTimeMillis();
        waitReq = true;
    }
}
