import json, re, sys, os, collections
D=json.load(open('scratch/index.json'))
files=D['files']; pkgs=D['pkgs']
declnames_by_file={p:set(n for _,n,_ in v['decls'])|set(n for _,n in v['tops']) for p,v in files.items()}
def resolve(q):
    parts=q.split('.')
    if parts[-1]=='*':
        return '.'.join(parts[:-1]) in pkgs or resolve('.'.join(parts[:-1]))
    for i in range(len(parts)-1,0,-1):
        pkg='.'.join(parts[:i])
        if pkg in pkgs and parts[i] in pkgs[pkg]:
            rest=parts[i+1:]
            if not rest: return True
            fs=pkgs[pkg][parts[i]]
            ok=all(any(r in declnames_by_file[f] for f in fs) for r in rest)
            return ok or 'nested?'
    return False

res=collections.defaultdict(list)
for p,v in files.items():
    rel=p.split('/src/main/java/')[-1]
    for q,alias in v['imports']:
        if not q.startswith('com.jalderex.jobs'): continue
        r=resolve(q)
        if r is not True:
            res[q].append((rel,r))
out=[]
for q in sorted(res):
    if not re.match(r'com\.jalderex\.jobs\.(components|core|utils|archkit|feature\.main|[A-Z])',q): continue
    users=sorted(set(u[0].replace('com/jalderex/jobs/','') for u in res[q]))
    main=[u for u in users if not u.startswith('screens/')]
    old=[u for u in users if u.startswith('screens/')]
    out.append((q,main,old))
import sys
mode=sys.argv[1] if len(sys.argv)>1 else 'main'
for q,main,old in out:
    if q.endswith('.R') : continue
    if mode=='main' and main:
        print(f"{q[len('com.jalderex.jobs.'):]}\t{len(main)}\t{len(old)}\t{', '.join(main)[:300]}")
    if mode=='old' and not main:
        print(f"{q[len('com.jalderex.jobs.'):]}\t0\t{len(old)}\t{', '.join(old)[:200]}")
